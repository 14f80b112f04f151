package com.beltetor.solo.dto;

import com.beltetor.library.dto.WaterfallBaseResp;

import java.io.Serializable;

public class WaterfallResponse extends WaterfallBaseResp implements Serializable {
    private static final long serialVersionUID = 1L;

    private OpusInfo opusInfo;

    public OpusInfo getOpusInfo() {
        return opusInfo;
    }

    public void setOpusInfo(OpusInfo opusInfo) {
        this.opusInfo = opusInfo;
    }
}
