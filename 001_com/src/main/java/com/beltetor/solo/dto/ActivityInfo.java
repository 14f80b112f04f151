package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 话题关联的活动信息
 */
public class ActivityInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String coverPath;

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }
}
