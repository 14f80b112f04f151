/*
 * Serializable holder for the statistics on a learning home screen: learning and training figures,
 * a coupon-receive result, and a list of VIP study plans. Every numeric figure is a boxed Long, so
 * an unset value is null, not zero. A subclass overrides the coupon and study-plan accessors with
 * its own fields.
 */
package com.beltetor.solo.view.learn_music.dto.response;

import com.beltetor.solo.vip.dto.VipStudyPlanResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Every field starts as null, and nothing here computes or checks values, so counts such as
 * completed versus accumulated training are not kept consistent.
 */
public class UserLearningHomeStatisticsResponse implements Serializable {

    /**
     * 学习时间
     */
    private Long learningTime;

    /**
     * 学习天数
     */
    private Long learningDay;

    /**
     * 影响力
     */
    private Long influence;

    /**
     * 累计训练
     */
    private Long accumulationTrainingCount;

    /**
     * 完成训练
     */
    private Long completedTrainingCount;

    /**
     * 总训练时长
     */
    private Long trainingTime;

    /**
     * 优惠券领取返回对象
     */
    private AuditionCouponReceiveResponse auditionCouponReceiveResponse;

    /**
     * vip学习计划返回对象
     */
    private List<VipStudyPlanResponse> vipStudyPlanResponseList;

    /**
     * Returns null if never set; unboxing into a long without a check throws NullPointerException.
     */
    public Long getLearningTime() {
        return learningTime;
    }

    public void setLearningTime(Long learningTime) {
        this.learningTime = learningTime;
    }

    public Long getLearningDay() {
        return learningDay;
    }

    public void setLearningDay(Long learningDay) {
        this.learningDay = learningDay;
    }

    public Long getInfluence() {
        return influence;
    }

    public void setInfluence(Long influence) {
        this.influence = influence;
    }

    public Long getAccumulationTrainingCount() {
        return accumulationTrainingCount;
    }

    public void setAccumulationTrainingCount(Long accumulationTrainingCount) {
        this.accumulationTrainingCount = accumulationTrainingCount;
    }

    /**
     * Nothing here requires this to be no greater than getAccumulationTrainingCount(); each value
     * is stored as it is passed.
     */
    public Long getCompletedTrainingCount() {
        return completedTrainingCount;
    }

    public void setCompletedTrainingCount(Long completedTrainingCount) {
        this.completedTrainingCount = completedTrainingCount;
    }

    public Long getTrainingTime() {
        return trainingTime;
    }

    public void setTrainingTime(Long trainingTime) {
        this.trainingTime = trainingTime;
    }

    /**
     * On a UserLearningHomeStatisticsWithCouponResponse this accessor is overridden to use the
     * subclass's own field, so the field here stays null for that subclass.
     */
    public AuditionCouponReceiveResponse getAuditionCouponReceiveResponse() {
        return auditionCouponReceiveResponse;
    }

    public void setAuditionCouponReceiveResponse(AuditionCouponReceiveResponse auditionCouponReceiveResponse) {
        this.auditionCouponReceiveResponse = auditionCouponReceiveResponse;
    }

    /**
     * Like the coupon accessor, this is overridden in the coupon subclass, so for that subclass
     * the list lives in the subclass field and the one here is never touched.
     */
    public List<VipStudyPlanResponse> getVipStudyPlanResponseList() {
        return vipStudyPlanResponseList;
    }

    public void setVipStudyPlanResponseList(List<VipStudyPlanResponse> vipStudyPlanResponseList) {
        this.vipStudyPlanResponseList = vipStudyPlanResponseList;
    }
}
