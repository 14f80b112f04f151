package com.beltetor.solo.dto;

import java.io.Serializable;

public class TrainingSetDetailMiniResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private TrainingMiniSetResponse trainingMiniSetResponse;
    private Integer participateStatus;
    private TrainingCategoryMiniResponse trainingCategoryMiniResponse;

    public TrainingMiniSetResponse getTrainingMiniSetResponse() {
        return trainingMiniSetResponse;
    }

    public void setTrainingMiniSetResponse(TrainingMiniSetResponse trainingMiniSetResponse) {
        this.trainingMiniSetResponse = trainingMiniSetResponse;
    }

    public Integer getParticipateStatus() {
        return participateStatus;
    }

    public void setParticipateStatus(Integer participateStatus) {
        this.participateStatus = participateStatus;
    }

    public TrainingCategoryMiniResponse getTrainingCategoryMiniResponse() {
        return trainingCategoryMiniResponse;
    }

    public void setTrainingCategoryMiniResponse(TrainingCategoryMiniResponse trainingCategoryMiniResponse) {
        this.trainingCategoryMiniResponse = trainingCategoryMiniResponse;
    }
}
