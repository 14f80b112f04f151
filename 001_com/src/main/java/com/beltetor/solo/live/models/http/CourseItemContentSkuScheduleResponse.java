package com.beltetor.solo.live.models.http;

import java.io.Serializable;

public class CourseItemContentSkuScheduleResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String cover;
    private Long scheduleId;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public Long getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(Long scheduleId) {
        this.scheduleId = scheduleId;
    }
}
