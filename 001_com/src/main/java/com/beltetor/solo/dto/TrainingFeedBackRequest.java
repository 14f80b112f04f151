package com.beltetor.solo.dto;

import java.io.Serializable;

public class TrainingFeedBackRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    private String content;
    private Integer trainingLevelType;
    private Long trainingLevelTypeId;
    private boolean feedback2Post;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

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

    public boolean isFeedback2Post() {
        return feedback2Post;
    }

    public void setFeedback2Post(boolean feedback2Post) {
        this.feedback2Post = feedback2Post;
    }
}
