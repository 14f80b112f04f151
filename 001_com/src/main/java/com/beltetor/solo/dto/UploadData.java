package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class UploadData implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long dataSize;
    private String localPath;
    private Map<String, String> params;
    private String relationBizId;
    private String fileName;
    private Integer fileType;
    private Integer relationBizType;
    private String fileHash;
    private Boolean isLiveRecording;
    private float relationSizePercent;
    private Integer type;

    public Long getDataSize() {
        return dataSize;
    }

    public void setDataSize(Long dataSize) {
        this.dataSize = dataSize;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public String getRelationBizId() {
        return relationBizId;
    }

    public void setRelationBizId(String relationBizId) {
        this.relationBizId = relationBizId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public Integer getFileType() {
        return fileType;
    }

    public void setFileType(Integer fileType) {
        this.fileType = fileType;
    }

    public Integer getRelationBizType() {
        return relationBizType;
    }

    public void setRelationBizType(Integer relationBizType) {
        this.relationBizType = relationBizType;
    }

    public String getFileHash() {
        return fileHash;
    }

    public void setFileHash(String fileHash) {
        this.fileHash = fileHash;
    }

    public Boolean getIsLiveRecording() {
        return isLiveRecording;
    }

    public void setIsLiveRecording(Boolean isLiveRecording) {
        this.isLiveRecording = isLiveRecording;
    }

    public float getRelationSizePercent() {
        return relationSizePercent;
    }

    public void setRelationSizePercent(float relationSizePercent) {
        this.relationSizePercent = relationSizePercent;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
