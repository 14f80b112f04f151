package com.beltetor.solo.view.userdetail.achievement.dto;

import java.io.Serializable;

public class LearningTime implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long totalTime;
    private Long time;

    public Long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(Long totalTime) {
        this.totalTime = totalTime;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }
}
