package com.beltetor.solo.dto;

import java.io.Serializable;

public class LiveReportDO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String category;
    private Long courseId;
    private String desc;
    private Long liveUserId;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Long getCourseId() {
        return courseId;
    }

    public void setCourseId(Long courseId) {
        this.courseId = courseId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Long getLiveUserId() {
        return liveUserId;
    }

    public void setLiveUserId(Long liveUserId) {
        this.liveUserId = liveUserId;
    }
}
