package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class ResourceResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String imageUrl;
    private Date endTime;
    private String localPath;
    private Date startTime;
    private int type;
    private Map<String, Object> bizValues;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Map<String, Object> getBizValues() {
        return bizValues;
    }

    public void setBizValues(Map<String, Object> bizValues) {
        this.bizValues = bizValues;
    }
}
