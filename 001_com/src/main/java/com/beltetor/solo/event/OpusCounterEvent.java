package com.beltetor.solo.event;

import com.beltetor.solo.dto.OpusCounter;
import com.beltetor.solo.dto.OpusInfo;

/**
 * Type codes 1 to 5 name a counter change. The constructors that take an OpusCounter and no type
 * leave type at 0, which matches none of them.
 */
public class OpusCounterEvent {
    public static final int TYPE_ADD_PRAISE = 1;
    public static final int TYPE_DES_PRAISE = 2;
    public static final int TYPE_ADD_COMMENT = 3;
    public static final int TYPE_ADD_FORWARD = 4;
    public static final int TYPE_DES_COMMENT = 5;

    public int type;
    public long opusId;
    public OpusCounter opusCounter;

    public OpusCounterEvent(long opusId, int type) {
        this.opusId = opusId;
        this.type = type;
    }

    public OpusCounterEvent(long opusId, OpusCounter opusCounter) {
        this.opusId = opusId;
        this.opusCounter = opusCounter;
    }

    /**
     * Reads both fields from opusInfo, so a null opusInfo throws a NullPointerException here.
     */
    public OpusCounterEvent(OpusInfo opusInfo) {
        this.opusId = opusInfo.getOpusId();
        this.opusCounter = opusInfo.getOpusCounter();
    }

    public OpusCounterEvent(OpusInfo opusInfo, int type) {
        this.type = type;
        this.opusId = opusInfo.getOpusId();
        this.opusCounter = opusInfo.getOpusCounter();
    }
}
