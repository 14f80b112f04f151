package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.Money;
import java.io.Serializable;
import java.util.List;

public class LiveTeacherCenterResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private UserTeacherMiniCounter userTeacherMiniCounter;
    private CourseItemBaseContentSkuScheduleResponse courseItemBaseContentSkuScheduleResponse;
    private CourseItemTeacherSummaryResponse courseItemTeacherSummaryResponse;
    private Money balance;
    private long courseManageCount;
    private Long shouldLiveCourseCount;
    private List<TeacherVerifyMiniResponse> teacherVerifyMiniResponseList;

    public UserTeacherMiniCounter getUserTeacherMiniCounter() {
        return userTeacherMiniCounter;
    }

    public void setUserTeacherMiniCounter(UserTeacherMiniCounter userTeacherMiniCounter) {
        this.userTeacherMiniCounter = userTeacherMiniCounter;
    }

    public CourseItemBaseContentSkuScheduleResponse getCourseItemBaseContentSkuScheduleResponse() {
        return courseItemBaseContentSkuScheduleResponse;
    }

    public void setCourseItemBaseContentSkuScheduleResponse(CourseItemBaseContentSkuScheduleResponse courseItemBaseContentSkuScheduleResponse) {
        this.courseItemBaseContentSkuScheduleResponse = courseItemBaseContentSkuScheduleResponse;
    }

    public CourseItemTeacherSummaryResponse getCourseItemTeacherSummaryResponse() {
        return courseItemTeacherSummaryResponse;
    }

    public void setCourseItemTeacherSummaryResponse(CourseItemTeacherSummaryResponse courseItemTeacherSummaryResponse) {
        this.courseItemTeacherSummaryResponse = courseItemTeacherSummaryResponse;
    }

    public Money getBalance() {
        return balance;
    }

    public void setBalance(Money balance) {
        this.balance = balance;
    }

    public long getCourseManageCount() {
        return courseManageCount;
    }

    public void setCourseManageCount(long courseManageCount) {
        this.courseManageCount = courseManageCount;
    }

    public Long getShouldLiveCourseCount() {
        return shouldLiveCourseCount;
    }

    public void setShouldLiveCourseCount(Long shouldLiveCourseCount) {
        this.shouldLiveCourseCount = shouldLiveCourseCount;
    }

    public List<TeacherVerifyMiniResponse> getTeacherVerifyMiniResponseList() {
        return teacherVerifyMiniResponseList;
    }

    public void setTeacherVerifyMiniResponseList(List<TeacherVerifyMiniResponse> teacherVerifyMiniResponseList) {
        this.teacherVerifyMiniResponseList = teacherVerifyMiniResponseList;
    }
}
