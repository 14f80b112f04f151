package com.beltetor.solo.live.models.http;

import java.io.Serializable;
import java.util.List;

public class CourseItemTopListResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<CourseItemInfoResponse> courseItemInfoResponseList;
    private List bannerResponseList;

    public List<CourseItemInfoResponse> getCourseItemInfoResponseList() {
        return courseItemInfoResponseList;
    }

    public void setCourseItemInfoResponseList(List<CourseItemInfoResponse> courseItemInfoResponseList) {
        this.courseItemInfoResponseList = courseItemInfoResponseList;
    }

    public List getBannerResponseList() {
        return bannerResponseList;
    }

    public void setBannerResponseList(List bannerResponseList) {
        this.bannerResponseList = bannerResponseList;
    }
}
