package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.List;

public class OpusInfoUpload implements Serializable {
    private static final long serialVersionUID = 1L;

    private List progress;
    private Long redoCount;
    private Integer uploadStatus;

    public List getProgress() {
        return progress;
    }

    public void setProgress(List progress) {
        this.progress = progress;
    }

    public Long getRedoCount() {
        return redoCount;
    }

    public void setRedoCount(Long redoCount) {
        this.redoCount = redoCount;
    }

    public Integer getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(Integer uploadStatus) {
        this.uploadStatus = uploadStatus;
    }
}
