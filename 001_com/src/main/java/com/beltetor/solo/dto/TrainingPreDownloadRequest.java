package com.beltetor.solo.dto;

import java.io.Serializable;

public class TrainingPreDownloadRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer trainingLevelType;
    private Long trainingLevelTypeId;
    private String uniqueId;

    public Integer getTrainingLevelType() {
        return trainingLevelType;
    }

    public void setTrainingLevelType(Integer trainingLevelType) {
        this.trainingLevelType = trainingLevelType;
    }

    public Long getTrainingLevelTypeId() {
        return trainingLevelTypeId;
    }

    public void setTrainingLevelTypeId(Long trainingLevelTypeId) {
        this.trainingLevelTypeId = trainingLevelTypeId;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }
}
