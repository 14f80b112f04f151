/*
 * Extends the learning statistics with a custom course object and overrides the coupon and
 * study-plan accessors so they read and write fields declared here rather than the parent's.
 */
package com.beltetor.solo.view.learn_music.dto.response;

import com.beltetor.solo.dto.PresentCourseResponse;
import com.beltetor.solo.vip.dto.VipStudyPlanResponse;

import java.util.List;

public class UserLearningHomeStatisticsWithCouponResponse extends UserLearningHomeStatisticsResponse {

    /**
     * 定制课程对象
     */
    private PresentCourseResponse presentCourseResponse;

    /**
     * This shadows the parent's private field of the same name; because both accessors are
     * overridden, every access through them on this class uses this copy.
     */
    private AuditionCouponReceiveResponse auditionCouponReceiveResponse;

    private List<VipStudyPlanResponse> vipStudyPlanResponseList;

    public PresentCourseResponse getPresentCourseResponse() {
        return presentCourseResponse;
    }

    public void setPresentCourseResponse(PresentCourseResponse presentCourseResponse) {
        this.presentCourseResponse = presentCourseResponse;
    }

    /**
     * Getter and setter are overridden as a pair; if only one of them were overridden, a value set
     * through one would not be seen through the other.
     */
    @Override
    public AuditionCouponReceiveResponse getAuditionCouponReceiveResponse() {
        return auditionCouponReceiveResponse;
    }

    @Override
    public void setAuditionCouponReceiveResponse(AuditionCouponReceiveResponse auditionCouponReceiveResponse) {
        this.auditionCouponReceiveResponse = auditionCouponReceiveResponse;
    }

    @Override
    public List<VipStudyPlanResponse> getVipStudyPlanResponseList() {
        return vipStudyPlanResponseList;
    }

    @Override
    public void setVipStudyPlanResponseList(List<VipStudyPlanResponse> vipStudyPlanResponseList) {
        this.vipStudyPlanResponseList = vipStudyPlanResponseList;
    }
}
