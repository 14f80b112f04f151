package com.beltetor.solo.view.userdetail.achievement.dto;

import com.beltetor.solo.dto.UserOutlineResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class LearningDetailResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer lastWeekRank;
    private LearningCounter learningCounter;
    private ArrayList<LearningLogResponse> learningLogs;
    private ArrayList<LearningTime> rencentLearningTime;
    private UserOutlineResponse userInfo;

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

    public ArrayList<LearningLogResponse> getLearningLogs() {
        return learningLogs;
    }

    public void setLearningLogs(ArrayList<LearningLogResponse> learningLogs) {
        this.learningLogs = learningLogs;
    }

    public ArrayList<LearningTime> getRencentLearningTime() {
        return rencentLearningTime;
    }

    public void setRencentLearningTime(ArrayList<LearningTime> rencentLearningTime) {
        this.rencentLearningTime = rencentLearningTime;
    }

    public UserOutlineResponse getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserOutlineResponse userInfo) {
        this.userInfo = userInfo;
    }
}
