package com.beltetor.solo.view.userdetail.achievement.dto;

import java.io.Serializable;
import java.util.ArrayList;

public class LearningDetailResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer lastWeekRank;
    private LearningCounter learningCounter;
    private ArrayList learningLogs;
    private ArrayList rencentLearningTime;
    private String userInfo;

    public Integer getLastWeekRank() {
        return lastWeekRank;
    }

    public void setLastWeekRank(Integer lastWeekRank) {
        this.lastWeekRank = lastWeekRank;
    }

    public LearningCounter getLearningCounter() {
        return learningCounter;
    }

    public void setLearningCounter(LearningCounter learningCounter) {
        this.learningCounter = learningCounter;
    }

    public ArrayList getLearningLogs() {
        return learningLogs;
    }

    public void setLearningLogs(ArrayList learningLogs) {
        this.learningLogs = learningLogs;
    }

    public ArrayList getRencentLearningTime() {
        return rencentLearningTime;
    }

    public void setRencentLearningTime(ArrayList rencentLearningTime) {
        this.rencentLearningTime = rencentLearningTime;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }
}
