/*
 * Serializable wrapper around a list of course item responses, so the whole list can be passed
 * where a single Serializable value is expected.
 */
package com.beltetor.solo.view.category.bean;

import com.beltetor.solo.live.models.http.CourseItemInfoResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 课程的数组
 */
public class CourseItemInfoResponseArray implements Serializable {

    /**
     * The constructor and setter store the caller's list reference as given, without copying it.
     */
    private List<CourseItemInfoResponse> infoResponseList;

    public CourseItemInfoResponseArray(List<CourseItemInfoResponse> infoResponseList) {
        this.infoResponseList = infoResponseList;
    }

    public List<CourseItemInfoResponse> getInfoResponseList() {
        return infoResponseList;
    }

    public void setInfoResponseList(List<CourseItemInfoResponse> infoResponseList) {
        this.infoResponseList = infoResponseList;
    }
}
