/*
 * Forwards PlayerGesture's progress callbacks to a TuoPlaybackControlView: the seek percentage
 * while dragging, and the end of the drag on release.
 */
package com.beltetor.media.gesture;

import com.beltetor.media.controller.TuoPlaybackControlView;

public class OnProgressChangedListener implements PlayerGesture.OnProgressChangedListener {

    private TuoPlaybackControlView controller;

    public OnProgressChangedListener(TuoPlaybackControlView controller) {
        this.controller = controller;
    }

    @Override
    public void progressChanging(double precent) {
        controller.movingProgress(precent);
    }

    @Override
    public void progressStopChange() {
        controller.stopChangeProgress();
    }
}
