package com.beltetor.solo.view.userdetail.dto;

import com.beltetor.solo.live.models.http.CourseItemInfoResponse;
import java.io.Serializable;
import java.util.List;

/**
 * 用户主页的在售课程列表及课程总数
 */
public class CourseItemLayoutResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<CourseItemInfoResponse> courseItemInfoList;
    private long totalCount;

    public List<CourseItemInfoResponse> getCourseItemInfoList() {
        return courseItemInfoList;
    }

    public void setCourseItemInfoList(List<CourseItemInfoResponse> courseItemInfoList) {
        this.courseItemInfoList = courseItemInfoList;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }
}
