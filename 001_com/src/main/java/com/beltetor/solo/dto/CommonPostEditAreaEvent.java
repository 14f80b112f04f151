package com.beltetor.solo.dto;

import java.io.Serializable;

public class CommonPostEditAreaEvent implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer eventType;
    private CommonPostEditArea commonPostEditArea;

    public Integer getEventType() {
        return eventType;
    }

    public void setEventType(Integer eventType) {
        this.eventType = eventType;
    }

    public CommonPostEditArea getCommonPostEditArea() {
        return commonPostEditArea;
    }

    public void setCommonPostEditArea(CommonPostEditArea commonPostEditArea) {
        this.commonPostEditArea = commonPostEditArea;
    }
}
