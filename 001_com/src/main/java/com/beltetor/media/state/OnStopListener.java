/*
 * Two callbacks that a listener receives when playback pauses or is released.
 */
package com.beltetor.media.state;

public interface OnStopListener {
    void onPause();
    void onRelease();
}
