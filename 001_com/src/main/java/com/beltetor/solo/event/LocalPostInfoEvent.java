/*
 * Carries one local draft and a status code taken from it.
 */
package com.beltetor.solo.event;

import com.beltetor.solo.dto.LocalPostInfo;

/**
 * 和本地草稿有关的操作
 */

public class LocalPostInfoEvent {
    private Integer eventType;
    private LocalPostInfo localPostInfo;

    /**
     * Reads eventType once here, and setLocalPostInfo does not refresh it, so the two can differ.
     * A null draft throws a NullPointerException.
     */
    public LocalPostInfoEvent(LocalPostInfo localPostInfo) {
        this.localPostInfo = localPostInfo;
        this.eventType = localPostInfo.getPostLocalStatus();
    }


    public LocalPostInfo getLocalPostInfo() {
        return localPostInfo;
    }

    public void setLocalPostInfo(LocalPostInfo localPostInfo) {
        this.localPostInfo = localPostInfo;
    }

    public Integer getEventType() {
        return eventType;
    }

    public void setEventType(Integer eventType) {
        this.eventType = eventType;
    }
}
