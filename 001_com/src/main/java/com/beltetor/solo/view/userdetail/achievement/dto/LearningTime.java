package com.beltetor.solo.view.userdetail.achievement.dto;

import java.io.Serializable;
import java.util.Date;

public class LearningTime implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long totalTime;
    private Date time;

    public Long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(Long totalTime) {
        this.totalTime = totalTime;
    }

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }
}
