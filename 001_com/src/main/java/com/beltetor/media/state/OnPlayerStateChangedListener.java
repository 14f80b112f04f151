/*
 * Callback contract for player state transitions, including a replay event, seeks and errors
 * carried as a message string.
 */
package com.beltetor.media.state;

public interface OnPlayerStateChangedListener {
    void onPlayerSeekTo(long msec);
    void onPlayerReady();
    void onPlayerLoading();
    void onPlayerResume();
    void onPlayerPause();
    void onPlayerStop();
    void onPlayerReplay();
    void onPlayerStart();
    void onPlayerError(String mes);
}
