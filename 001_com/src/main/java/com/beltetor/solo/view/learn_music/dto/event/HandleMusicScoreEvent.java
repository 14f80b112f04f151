/*
 * Event object that pairs a music item with the kind of action taken on it, one of the TYPE_
 * constants.
 */
package com.beltetor.solo.view.learn_music.dto.event;

import com.beltetor.solo.dto.MusicInfoResponse;

public class HandleMusicScoreEvent {

    public static final int TYPE_INVALI = -1;

    public static final int TYPE_ADD = 0;
    public static final int TYPE_DELETE = 1;
    public static final int TYPE_FAVORITE = 2;
    public static final int TYPE_CANCLE_FAVORITE = 3;

    private MusicInfoResponse response;

    /**
     * The only constructor always overwrites this default, so TYPE_INVALI shows up only if a
     * caller passes it or sets it later.
     */
    private int handleType = TYPE_INVALI;

    /**
     * The type is stored as given and is not checked, so any int, including values outside the
     * constants, is accepted.
     */
    public HandleMusicScoreEvent(MusicInfoResponse response, int type) {
        this.response = response;
        this.handleType = type;
    }

    public MusicInfoResponse getResponse() {
        return response;
    }

    public void setResponse(MusicInfoResponse response) {
        this.response = response;
    }

    public int getHandleType() {
        return handleType;
    }

    public void setHandleType(int handleType) {
        this.handleType = handleType;
    }
}
