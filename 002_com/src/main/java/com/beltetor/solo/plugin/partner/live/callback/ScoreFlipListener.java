/*
 * Listener interface with a single no-argument callback that returns nothing.
 */
package com.beltetor.solo.plugin.partner.live.callback;

public interface ScoreFlipListener {
    void onScoreFlip();
}
