/*
 * Extends the course item detail response with a sub-name, its own type, a schedule count, service
 * descriptions, related course items, teacher summary, coupon and evaluation data, live teaching
 * records and promotions. It redeclares type and overrides getType and setType, so the value lives
 * in this class rather than in the inherited field. Fields and accessors are interleaved in the
 * file, which has no effect; every accessor is a plain read or write.
 */
package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.CourseServiceDescription;

import java.util.List;

public class CourseItemDetailNewResponse extends CourseItemDetailResponse {


    private String subName;

    /**
     * Separate from CourseItemBaseResponse's private type field; because the accessors are
     * overridden, any caller or getter-based serializer reads and writes this one and the
     * inherited field stays unset.
     */
    private Integer type;

    private Long scheduleCount;

    private List<CourseServiceDescription> serviceDescription;

    public List<CourseServiceDescription> getServiceDescription() {
        return serviceDescription;
    }

    public void setServiceDescription(final List<CourseServiceDescription> serviceDescription) {
        this.serviceDescription = serviceDescription;
    }

    private List<CourseItemInfoResponse> courseItemInfoResponseList;

    /**
     * 是否有首节内容sku
     */
    private Boolean hasFirstContentSku;
    /**
     * 体验课优惠券说明
     */
    private CourseItemAuditionCouponDescResponse auditionCouponDescResponse;

    /**
     * Boolean rather than boolean, so besides true and false it can be null when never set.
     */
    public Boolean getHasFirstContentSku() {
        return hasFirstContentSku;
    }

    public void setHasFirstContentSku(final Boolean hasFirstContentSku) {
        this.hasFirstContentSku = hasFirstContentSku;
    }

    public CourseItemAuditionCouponDescResponse getAuditionCouponDescResponse() {
        return auditionCouponDescResponse;
    }

    public void setAuditionCouponDescResponse(final CourseItemAuditionCouponDescResponse auditionCouponDescResponse) {
        this.auditionCouponDescResponse = auditionCouponDescResponse;
    }

    /**
     * 默认评价
     */
    private CommonEvaluationDefaultResponse defaultEvaluationResponse;

    public CommonEvaluationDefaultResponse getDefaultEvaluationResponse() {
        return defaultEvaluationResponse;
    }

    public void setDefaultEvaluationResponse(final CommonEvaluationDefaultResponse defaultEvaluationResponse) {
        this.defaultEvaluationResponse = defaultEvaluationResponse;
    }

    public CourseItemTeacherSummaryWithTitleResponse getCourseItemTeacherSummaryWithTitleResponse() {
        return courseItemTeacherSummaryWithTitleResponse;
    }

    public void setCourseItemTeacherSummaryWithTitleResponse(
        final CourseItemTeacherSummaryWithTitleResponse courseItemTeacherSummaryWithTitleResponse) {
        this.courseItemTeacherSummaryWithTitleResponse = courseItemTeacherSummaryWithTitleResponse;
    }

    /**
     * 小课老师信息
     */
    private CourseItemTeacherSummaryWithTitleResponse courseItemTeacherSummaryWithTitleResponse;

    /**
     * 直播间课程发券区域展示信息
     */
    private String couponDesc;

    /**
     * 直播课授课记录
     */
    private List<CourseItemContentRecordOutlineResponse> courseItemContentRecordOutlineResponseList;

    /**
     * couponDesc is plain display text, while the audition coupon description is a separate nested
     * object; the two are not linked here.
     */
    public String getCouponDesc() {
        return couponDesc;
    }

    public void setCouponDesc(String couponDesc) {
        this.couponDesc = couponDesc;
    }

    public List<CourseItemContentRecordOutlineResponse> getCourseItemContentRecordOutlineResponseList() {
        return courseItemContentRecordOutlineResponseList;
    }

    public void setCourseItemContentRecordOutlineResponseList(
        List<CourseItemContentRecordOutlineResponse> courseItemContentRecordOutlineResponseList) {
        this.courseItemContentRecordOutlineResponseList = courseItemContentRecordOutlineResponseList;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(final String subName) {
        this.subName = subName;
    }

    /**
     * Overrides the base getter so callers get this class's field, even through a
     * CourseItemBaseResponse reference.
     */
    @Override
    public Integer getType() {
        return type;
    }

    @Override
    public void setType(final Integer type) {
        this.type = type;
    }

    /**
     * The schedule count is stored as set and is not derived from the record or course item lists.
     */
    public Long getScheduleCount() {
        return scheduleCount;
    }

    public void setScheduleCount(final Long scheduleCount) {
        this.scheduleCount = scheduleCount;
    }

    public List<CourseItemInfoResponse> getCourseItemInfoResponseList() {
        return courseItemInfoResponseList;
    }

    public void setCourseItemInfoResponseList(final List<CourseItemInfoResponse> courseItemInfoResponseList) {
        this.courseItemInfoResponseList = courseItemInfoResponseList;
    }

    /**
     * promotions holds full promotion objects and promotionIds only ids; the class keeps both as
     * given and does not keep them in step.
     */
    private List<LivePromotionResponse> promotions;

    private List<Long> promotionIds;

    public List<LivePromotionResponse> getPromotions() {
        return promotions;
    }

    public void setPromotions(final List<LivePromotionResponse> promotions) {
        this.promotions = promotions;
    }

    public List<Long> getPromotionIds() {
        return promotionIds;
    }

    public void setPromotionIds(final List<Long> promotionIds) {
        this.promotionIds = promotionIds;
    }
}
