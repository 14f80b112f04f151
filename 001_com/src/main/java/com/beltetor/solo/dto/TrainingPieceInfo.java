package com.beltetor.solo.dto;

import java.io.Serializable;

public class TrainingPieceInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private ActionResource actionResource;
    private TrainingResource speakAsideResource;
    private Long id;
    private Long totalTime;

    public ActionResource getActionResource() {
        return actionResource;
    }

    public void setActionResource(ActionResource actionResource) {
        this.actionResource = actionResource;
    }

    public TrainingResource getSpeakAsideResource() {
        return speakAsideResource;
    }

    public void setSpeakAsideResource(TrainingResource speakAsideResource) {
        this.speakAsideResource = speakAsideResource;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(Long totalTime) {
        this.totalTime = totalTime;
    }
}
