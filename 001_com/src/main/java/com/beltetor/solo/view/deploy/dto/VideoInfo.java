package com.beltetor.solo.view.deploy.dto;

import java.io.Serializable;
import java.util.List;

public class VideoInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String coverPath;
    private Boolean isFromLocal;
    private Boolean isRecordByCamera;
    private String keyId;
    private String proportion;
    private Long totalTimeMills;
    private String videoPath;

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public Boolean getIsFromLocal() {
        return isFromLocal;
    }

    public void setIsFromLocal(Boolean isFromLocal) {
        this.isFromLocal = isFromLocal;
    }

    public Boolean getIsRecordByCamera() {
        return isRecordByCamera;
    }

    public void setIsRecordByCamera(Boolean isRecordByCamera) {
        this.isRecordByCamera = isRecordByCamera;
    }

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getProportion() {
        return proportion;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    public Long getTotalTimeMills() {
        return totalTimeMills;
    }

    public void setTotalTimeMills(Long totalTimeMills) {
        this.totalTimeMills = totalTimeMills;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}
