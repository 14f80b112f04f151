package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.BannerDO;
import java.io.Serializable;
import java.util.List;

public class CourseItemTopListResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<CourseItemInfoResponse> courseItemInfoResponseList;
    private List<BannerDO> bannerResponseList;

    public List<CourseItemInfoResponse> getCourseItemInfoResponseList() {
        return courseItemInfoResponseList;
    }

    public void setCourseItemInfoResponseList(List<CourseItemInfoResponse> courseItemInfoResponseList) {
        this.courseItemInfoResponseList = courseItemInfoResponseList;
    }

    public List<BannerDO> getBannerResponseList() {
        return bannerResponseList;
    }

    public void setBannerResponseList(List<BannerDO> bannerResponseList) {
        this.bannerResponseList = bannerResponseList;
    }
}
