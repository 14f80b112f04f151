package com.beltetor.solo.view.userdetail.achievement.dto;

import java.io.Serializable;

public class LearningCounter implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long courseTime;
    private Long freeTime;
    private Long musicNoteTime;
    private Long proTime;
    private Long toolTime;
    private Long totalTime;
    private Long trainingTime;

    public Long getCourseTime() {
        return courseTime;
    }

    public void setCourseTime(Long courseTime) {
        this.courseTime = courseTime;
    }

    public Long getFreeTime() {
        return freeTime;
    }

    public void setFreeTime(Long freeTime) {
        this.freeTime = freeTime;
    }

    public Long getMusicNoteTime() {
        return musicNoteTime;
    }

    public void setMusicNoteTime(Long musicNoteTime) {
        this.musicNoteTime = musicNoteTime;
    }

    public Long getProTime() {
        return proTime;
    }

    public void setProTime(Long proTime) {
        this.proTime = proTime;
    }

    public Long getToolTime() {
        return toolTime;
    }

    public void setToolTime(Long toolTime) {
        this.toolTime = toolTime;
    }

    public Long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(Long totalTime) {
        this.totalTime = totalTime;
    }

    public Long getTrainingTime() {
        return trainingTime;
    }

    public void setTrainingTime(Long trainingTime) {
        this.trainingTime = trainingTime;
    }
}
