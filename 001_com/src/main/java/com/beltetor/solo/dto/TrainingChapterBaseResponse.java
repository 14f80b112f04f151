package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.List;

public class TrainingChapterBaseResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private String coursePic;
    private String name;
    private String canUnlock;
    private Integer difficultLevel;
    private Integer fullSkillLevel;
    private Integer lockStatus;
    private Integer sequence;
    private List status;
    private Long totalTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCoursePic() {
        return coursePic;
    }

    public void setCoursePic(String coursePic) {
        this.coursePic = coursePic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCanUnlock() {
        return canUnlock;
    }

    public void setCanUnlock(String canUnlock) {
        this.canUnlock = canUnlock;
    }

    public Integer getDifficultLevel() {
        return difficultLevel;
    }

    public void setDifficultLevel(Integer difficultLevel) {
        this.difficultLevel = difficultLevel;
    }

    public Integer getFullSkillLevel() {
        return fullSkillLevel;
    }

    public void setFullSkillLevel(Integer fullSkillLevel) {
        this.fullSkillLevel = fullSkillLevel;
    }

    public Integer getLockStatus() {
        return lockStatus;
    }

    public void setLockStatus(Integer lockStatus) {
        this.lockStatus = lockStatus;
    }

    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public List getStatus() {
        return status;
    }

    public void setStatus(List status) {
        this.status = status;
    }

    public Long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(Long totalTime) {
        this.totalTime = totalTime;
    }
}
