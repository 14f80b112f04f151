package com.beltetor.solo.live.models.http;

import java.io.Serializable;

/**
 * A teacher's bad-network report for one lesson: which schedule, what kind, how many times.
 */
public class TeacherBadNetRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long scheduleId;
    private Integer type;
    private Integer count;

    public Long getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(Long scheduleId) {
        this.scheduleId = scheduleId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }
}
