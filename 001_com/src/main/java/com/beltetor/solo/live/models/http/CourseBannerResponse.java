package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.UserOutlineResponse;
import java.io.Serializable;

public class CourseBannerResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long courseId;
    private String cover;
    private Integer instrumentType;
    private String title;
    private UserOutlineResponse userOutlineResponse;

    public Long getCourseId() {
        return courseId;
    }

    public void setCourseId(Long courseId) {
        this.courseId = courseId;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public Integer getInstrumentType() {
        return instrumentType;
    }

    public void setInstrumentType(Integer instrumentType) {
        this.instrumentType = instrumentType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public UserOutlineResponse getUserOutlineResponse() {
        return userOutlineResponse;
    }

    public void setUserOutlineResponse(UserOutlineResponse userOutlineResponse) {
        this.userOutlineResponse = userOutlineResponse;
    }
}
