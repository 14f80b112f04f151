/*
 * Carries one selected music track in a public field set by the constructor.
 */
package com.beltetor.solo.event;

import com.beltetor.solo.dto.MusicTrackResponse;

public class MusicSelectEvent {
    public MusicSelectEvent(MusicTrackResponse musicTrackResponse) {
        this.musicTrackResponse = musicTrackResponse;
    }

    public MusicTrackResponse musicTrackResponse;
}
