/*
 * Serializable holder for the course section of a learning home screen. It holds the user's
 * training participation, the course items the user signed up for, three counts, and two
 * recommendation lists, one of training sets and one of course items. It only stores and returns
 * what it is given, with no validation or derived values.
 */
package com.beltetor.solo.view.learn_music.dto.response;

import com.beltetor.solo.dto.TrainingMiniSetResponse;
import com.beltetor.solo.dto.UserTrainingParticipateResponse;
import com.beltetor.solo.live.models.http.CourseItemInfoResponse;
import com.beltetor.solo.live.models.http.StudentSignupCourseItemSkuResponse;

import java.io.Serializable;
import java.util.List;

public class UserLearningHomeCourseResponse implements Serializable {

    /**
     * Every field starts as null and stays null until its setter runs, so readers must handle both
     * null lists and null counts.
     */
    private UserTrainingParticipateResponse userTrainingParticipateResponse;
    private List<StudentSignupCourseItemSkuResponse> courseItemList;
    /**
     * The counts are boxed Integers, so a count that was never set is null rather than 0, and
     * unboxing it into an int throws NullPointerException.
     */
    private Integer courseItemCount;
    private Integer organizationCount;
    private Integer participateCount;
    private List<TrainingMiniSetResponse> recommendTrainingCourseList;
    private List<CourseItemInfoResponse> recommendCourseItemList;

    public UserTrainingParticipateResponse getUserTrainingParticipateResponse() {
        return userTrainingParticipateResponse;
    }

    public void setUserTrainingParticipateResponse(UserTrainingParticipateResponse userTrainingParticipateResponse) {
        this.userTrainingParticipateResponse = userTrainingParticipateResponse;
    }

    /**
     * Returns the stored list itself, so changes made by the caller are seen by every other holder
     * of this object.
     */
    public List<StudentSignupCourseItemSkuResponse> getCourseItemList() {
        return courseItemList;
    }

    public void setCourseItemList(List<StudentSignupCourseItemSkuResponse> courseItemList) {
        this.courseItemList = courseItemList;
    }

    /**
     * Nothing ties this count to courseItemList.size(); the two are set on their own and can
     * differ.
     */
    public Integer getCourseItemCount() {
        return courseItemCount;
    }

    public void setCourseItemCount(Integer courseItemCount) {
        this.courseItemCount = courseItemCount;
    }

    public Integer getOrganizationCount() {
        return organizationCount;
    }

    public void setOrganizationCount(Integer organizationCount) {
        this.organizationCount = organizationCount;
    }

    public Integer getParticipateCount() {
        return participateCount;
    }

    public void setParticipateCount(Integer participateCount) {
        this.participateCount = participateCount;
    }

    public List<TrainingMiniSetResponse> getRecommendTrainingCourseList() {
        return recommendTrainingCourseList;
    }

    public void setRecommendTrainingCourseList(List<TrainingMiniSetResponse> recommendTrainingCourseList) {
        this.recommendTrainingCourseList = recommendTrainingCourseList;
    }

    public List<CourseItemInfoResponse> getRecommendCourseItemList() {
        return recommendCourseItemList;
    }

    public void setRecommendCourseItemList(List<CourseItemInfoResponse> recommendCourseItemList) {
        this.recommendCourseItemList = recommendCourseItemList;
    }
}
