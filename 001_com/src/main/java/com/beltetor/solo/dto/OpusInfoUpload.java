package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.List;

public class OpusInfoUpload implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer progress;
    private Integer redoCount;
    private Integer uploadStatus;

    public Integer getProgress() {
        return progress;
    }

    public void setProgress(Integer progress) {
        this.progress = progress;
    }

    public Integer getRedoCount() {
        return redoCount;
    }

    public void setRedoCount(Integer redoCount) {
        this.redoCount = redoCount;
    }

    public Integer getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(Integer uploadStatus) {
        this.uploadStatus = uploadStatus;
    }
}
