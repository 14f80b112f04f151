package com.beltetor.solo.view.userdetail.dto;

import com.beltetor.solo.view.learn_music.dto.response.UserLearningHomeStatisticsResponse;
import java.io.Serializable;

public class UserExtendProfile implements Serializable {
    private static final long serialVersionUID = 1L;

    private CourseItemLayoutResponse courseItemLayoutResponse;
    private TeacherTabResponse teacherTabResponse;
    private UserLearningHomeStatisticsResponse userLearningHomeStatisticsResponse;
    private Level userLevelResponse;
    private OrganizationTabResponse organizationTabResponse;
    private boolean showRecommendUser;

    public CourseItemLayoutResponse getCourseItemLayoutResponse() {
        return courseItemLayoutResponse;
    }

    public void setCourseItemLayoutResponse(CourseItemLayoutResponse courseItemLayoutResponse) {
        this.courseItemLayoutResponse = courseItemLayoutResponse;
    }

    public TeacherTabResponse getTeacherTabResponse() {
        return teacherTabResponse;
    }

    public void setTeacherTabResponse(TeacherTabResponse teacherTabResponse) {
        this.teacherTabResponse = teacherTabResponse;
    }

    public UserLearningHomeStatisticsResponse getUserLearningHomeStatisticsResponse() {
        return userLearningHomeStatisticsResponse;
    }

    public void setUserLearningHomeStatisticsResponse(UserLearningHomeStatisticsResponse userLearningHomeStatisticsResponse) {
        this.userLearningHomeStatisticsResponse = userLearningHomeStatisticsResponse;
    }

    public Level getUserLevelResponse() {
        return userLevelResponse;
    }

    public void setUserLevelResponse(Level userLevelResponse) {
        this.userLevelResponse = userLevelResponse;
    }

    public OrganizationTabResponse getOrganizationTabResponse() {
        return organizationTabResponse;
    }

    public void setOrganizationTabResponse(OrganizationTabResponse organizationTabResponse) {
        this.organizationTabResponse = organizationTabResponse;
    }

    public boolean isShowRecommendUser() {
        return showRecommendUser;
    }

    public void setShowRecommendUser(boolean showRecommendUser) {
        this.showRecommendUser = showRecommendUser;
    }
}
