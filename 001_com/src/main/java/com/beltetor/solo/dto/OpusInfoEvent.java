package com.beltetor.solo.dto;

import java.io.Serializable;

public class OpusInfoEvent implements Serializable {
    private static final long serialVersionUID = 1L;

    private OpusInfo opusInfo;

    public OpusInfoEvent() {
    }

    public OpusInfoEvent(OpusInfo opusInfo) {
        this.opusInfo = opusInfo;
    }

    public OpusInfo getOpusInfo() {
        return opusInfo;
    }

    public void setOpusInfo(OpusInfo opusInfo) {
        this.opusInfo = opusInfo;
    }
}
