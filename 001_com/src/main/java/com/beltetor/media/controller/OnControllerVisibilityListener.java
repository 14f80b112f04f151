package com.beltetor.media.controller;

/**
 * TuoPlaybackControlView calls this only when show() or hide() actually changes visibility.
 */
public interface OnControllerVisibilityListener {

    /**
     * Called when the visibility changes.
     *
     * @param visibility The new visibility. Either {@link View#VISIBLE} or {@link View#GONE}.
     */
    void onVisibilityChange(int visibility);

}
