/*
 * Adds a course item's live schedule id, live content position, owner outline and show-template
 * data to the base course item response, and is itself extended by CourseItemDetailNewResponse.
 */
package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.UserOutlineResponse;

import java.util.List;

public class CourseItemDetailResponse extends CourseItemBaseResponse {

    /**
     * 直播状态
     */
    private Integer liveStatus = 0;

    //所属排期
    private Long liveScheduleId;

    private UserOutlineResponse userOutlineResponse;



    /**
     * liveContentSequence is a boxed Integer with no default, so it reads null until set.
     */
    private Integer liveContentSequence;

    public UserOutlineResponse getUserOutlineResponse() {
        return userOutlineResponse;
    }

    public void setUserOutlineResponse(UserOutlineResponse userOutlineResponse) {
        this.userOutlineResponse = userOutlineResponse;
    }

    public List<CourseItemShowTemplateDataResponse> getCourseItemShowTemplateDataResponseList() {
        return courseItemShowTemplateDataResponseList;
    }

    public void setCourseItemShowTemplateDataResponseList(
        List<CourseItemShowTemplateDataResponse> courseItemShowTemplateDataResponseList) {
        this.courseItemShowTemplateDataResponseList = courseItemShowTemplateDataResponseList;
    }

    private List<CourseItemShowTemplateDataResponse> courseItemShowTemplateDataResponseList;




    /**
     * Overridden to use this class's own liveStatus field, which starts at 0, so an unset value
     * reads as 0 here instead of the null the base field would give.
     */
    @Override
    public Integer getLiveStatus() {
        return liveStatus;
    }

    @Override
    public void setLiveStatus(Integer liveStatus) {
        this.liveStatus = liveStatus;
    }

    public Long getLiveScheduleId() {
        return liveScheduleId;
    }

    public void setLiveScheduleId(Long liveScheduleId) {
        this.liveScheduleId = liveScheduleId;
    }

    public Integer getLiveContentSequence() {
        return liveContentSequence;
    }

    public void setLiveContentSequence(Integer liveContentSequence) {
        this.liveContentSequence = liveContentSequence;
    }

}
