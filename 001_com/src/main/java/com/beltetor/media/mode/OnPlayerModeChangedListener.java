/*
 * Callback that receives the new player mode code when the mode changes.
 */
package com.beltetor.media.mode;

public interface OnPlayerModeChangedListener {
    void playerModeChanged(int playerMode);
}
