/*
 * Holds a MusicTrackResponse for passing around as an event; the track set in the constructor can
 * be replaced later through the setter.
 */
package com.beltetor.solo.plugin.score.score.pic.event;

import com.beltetor.solo.dto.MusicTrackResponse;

public class PicScoreDataEvent {
    private MusicTrackResponse trackResponse;

    public PicScoreDataEvent(MusicTrackResponse trackResponse) {
        this.trackResponse = trackResponse;
    }

    public MusicTrackResponse getTrackResponse() {
        return trackResponse;
    }

    public void setTrackResponse(MusicTrackResponse trackResponse) {
        this.trackResponse = trackResponse;
    }
}
