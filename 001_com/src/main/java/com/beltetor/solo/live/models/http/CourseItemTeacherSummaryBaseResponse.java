package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.UserOutlineResponse;
import java.io.Serializable;

public class CourseItemTeacherSummaryBaseResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long totalCourseTime;
    private Long totalSoldOutPeriod;
    private UserOutlineResponse userOutlineResponse;

    public Long getTotalCourseTime() {
        return totalCourseTime;
    }

    public void setTotalCourseTime(Long totalCourseTime) {
        this.totalCourseTime = totalCourseTime;
    }

    public Long getTotalSoldOutPeriod() {
        return totalSoldOutPeriod;
    }

    public void setTotalSoldOutPeriod(Long totalSoldOutPeriod) {
        this.totalSoldOutPeriod = totalSoldOutPeriod;
    }

    public UserOutlineResponse getUserOutlineResponse() {
        return userOutlineResponse;
    }

    public void setUserOutlineResponse(UserOutlineResponse userOutlineResponse) {
        this.userOutlineResponse = userOutlineResponse;
    }
}
