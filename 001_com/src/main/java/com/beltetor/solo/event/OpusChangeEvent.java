package com.beltetor.solo.event;

import com.beltetor.solo.dto.OpusInfo;

/**
 * Pairs a changed opus with its change type; changeEventType is a boxed Integer, so it may be
 * null.
 */
public class OpusChangeEvent {
    private OpusInfo opusInfo;//发生变化的作品
    private Integer changeEventType;//发生变化的状态

    public OpusChangeEvent(OpusInfo opusInfo, Integer changeEventType) {
        this.opusInfo = opusInfo;
        this.changeEventType = changeEventType;
    }

    public OpusInfo getOpusInfo() {
        return opusInfo;
    }

    public void setOpusInfo(OpusInfo opusInfo) {
        this.opusInfo = opusInfo;
    }

    public Integer getChangeEventType() {
        return changeEventType;
    }

    public void setChangeEventType(Integer changeEventType) {
        this.changeEventType = changeEventType;
    }
}
