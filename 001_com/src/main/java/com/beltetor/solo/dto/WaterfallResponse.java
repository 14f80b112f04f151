package com.beltetor.solo.dto;

import java.io.Serializable;

public class WaterfallResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private OpusInfo opusInfo;
    private String desc;

    public OpusInfo getOpusInfo() {
        return opusInfo;
    }

    public void setOpusInfo(OpusInfo opusInfo) {
        this.opusInfo = opusInfo;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
