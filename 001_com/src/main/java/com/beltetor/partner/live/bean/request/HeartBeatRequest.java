/*
 * Serializable request body for a live heartbeat, carrying an int type, a nullable living flag,
 * the live id and whether student close is supported.
 */
package com.beltetor.partner.live.bean.request;

import java.io.Serializable;

public class HeartBeatRequest implements Serializable {

    private int type;
    private Boolean isLiving;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Boolean getLiving() {
        return isLiving;
    }

    public void setLiving(Boolean living) {
        isLiving = living;
    }

    private Long liveId;

    /**
     * Starts as false rather than null, so a request built without the setter still carries an
     * explicit false; isLiving, by contrast, stays null until it is set.
     */
    private Boolean isSupportStudentClose = false;

    public Long getLiveId() {
        return liveId;
    }

    public void setLiveId(Long liveId) {
        this.liveId = liveId;
    }

    public Boolean getSupportStudentClose() {
        return isSupportStudentClose;
    }

    public void setSupportStudentClose(Boolean supportStudentClose) {
        isSupportStudentClose = supportStudentClose;
    }
}
