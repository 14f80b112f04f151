package com.beltetor.solo.dto;

import java.io.Serializable;

public class TrainingForwardImgResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private UserShareResponse userShareResponse;
    private String categoryIcon;
    private String qrCode;
    private Long accumulationTrainingCount;
    private Long completedTrainingCount;
    private String tips;
    private Long trainingTime;

    public UserShareResponse getUserShareResponse() {
        return userShareResponse;
    }

    public void setUserShareResponse(UserShareResponse userShareResponse) {
        this.userShareResponse = userShareResponse;
    }

    public String getCategoryIcon() {
        return categoryIcon;
    }

    public void setCategoryIcon(String categoryIcon) {
        this.categoryIcon = categoryIcon;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public Long getAccumulationTrainingCount() {
        return accumulationTrainingCount;
    }

    public void setAccumulationTrainingCount(Long accumulationTrainingCount) {
        this.accumulationTrainingCount = accumulationTrainingCount;
    }

    public Long getCompletedTrainingCount() {
        return completedTrainingCount;
    }

    public void setCompletedTrainingCount(Long completedTrainingCount) {
        this.completedTrainingCount = completedTrainingCount;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public Long getTrainingTime() {
        return trainingTime;
    }

    public void setTrainingTime(Long trainingTime) {
        this.trainingTime = trainingTime;
    }
}
