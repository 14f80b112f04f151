package com.beltetor.solo.dto;

import java.io.Serializable;

public class HotMusicResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private MusicInfoResponse musicInfoResponse;

    public MusicInfoResponse getMusicInfoResponse() {
        return musicInfoResponse;
    }

    public void setMusicInfoResponse(MusicInfoResponse musicInfoResponse) {
        this.musicInfoResponse = musicInfoResponse;
    }
}
