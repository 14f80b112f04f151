package com.beltetor.solo.vip.dto;

import java.io.Serializable;
import java.util.Map;

public class MusicContentResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String contentPath;
    private int proportionArray;
    private Map<String, String> extMap;
    private Integer sequence;

    public String getContentPath() {
        return contentPath;
    }

    public void setContentPath(String contentPath) {
        this.contentPath = contentPath;
    }

    public int getProportionArray() {
        return proportionArray;
    }

    public void setProportionArray(int proportionArray) {
        this.proportionArray = proportionArray;
    }

    public Map<String, String> getExtMap() {
        return extMap;
    }

    public void setExtMap(Map<String, String> extMap) {
        this.extMap = extMap;
    }

    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }
}
