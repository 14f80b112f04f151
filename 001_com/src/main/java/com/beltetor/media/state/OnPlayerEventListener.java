/*
 * Callback contract through which a player reports lifecycle changes, progress, seeks, errors as a
 * message, video size changes and the first rendered frame.
 */
package com.beltetor.media.state;

public interface OnPlayerEventListener {
    void onPlayerProgressChanged();
    void onPlayerReady();
    void onPlayerLoading();
    void onPlayerResume();
    void onPlayerPause();
    void onPlayerStop();
    void onPlayerStart();
    void onPlayerSeekTo(long msec);
    void onPlayerError(String mes);

    void OnVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

    void onRenderedFirstFrame();
}
