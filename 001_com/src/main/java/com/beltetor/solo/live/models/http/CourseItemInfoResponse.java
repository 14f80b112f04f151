package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.Money;
import java.io.Serializable;
import java.util.List;

public class CourseItemInfoResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private TeacherUserMiniResponse teacherUserMiniResponse;
    private Long courseItemId;
    private Money umpPrice;
    private String name;
    private List<String> attributes;
    private String courseCategoryName;
    private List<LivePromotionResponse> promotions;
    private String cover;
    private Integer liveStatus;
    private String recentLiveTime;
    private Long soldOutPeriod;
    private Long userId;
    private String qualityCourseIcon;
    private String couponDesc;
    private Long courseItemContentCount;
    private Integer evaluationCount;
    private Integer isRecommend;
    private Integer isSoldOut;
    private Long interestNumber;
    private Integer isHot;
    private Money price;
    private Integer status;
    private Integer type;

    public TeacherUserMiniResponse getTeacherUserMiniResponse() {
        return teacherUserMiniResponse;
    }

    public void setTeacherUserMiniResponse(TeacherUserMiniResponse teacherUserMiniResponse) {
        this.teacherUserMiniResponse = teacherUserMiniResponse;
    }

    public Long getCourseItemId() {
        return courseItemId;
    }

    public void setCourseItemId(Long courseItemId) {
        this.courseItemId = courseItemId;
    }

    public Money getUmpPrice() {
        return umpPrice;
    }

    public void setUmpPrice(Money umpPrice) {
        this.umpPrice = umpPrice;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<String> attributes) {
        this.attributes = attributes;
    }

    public String getCourseCategoryName() {
        return courseCategoryName;
    }

    public void setCourseCategoryName(String courseCategoryName) {
        this.courseCategoryName = courseCategoryName;
    }

    public List<LivePromotionResponse> getPromotions() {
        return promotions;
    }

    public void setPromotions(List<LivePromotionResponse> promotions) {
        this.promotions = promotions;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public Integer getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(Integer liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getRecentLiveTime() {
        return recentLiveTime;
    }

    public void setRecentLiveTime(String recentLiveTime) {
        this.recentLiveTime = recentLiveTime;
    }

    public Long getSoldOutPeriod() {
        return soldOutPeriod;
    }

    public void setSoldOutPeriod(Long soldOutPeriod) {
        this.soldOutPeriod = soldOutPeriod;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getQualityCourseIcon() {
        return qualityCourseIcon;
    }

    public void setQualityCourseIcon(String qualityCourseIcon) {
        this.qualityCourseIcon = qualityCourseIcon;
    }

    public String getCouponDesc() {
        return couponDesc;
    }

    public void setCouponDesc(String couponDesc) {
        this.couponDesc = couponDesc;
    }

    public Long getCourseItemContentCount() {
        return courseItemContentCount;
    }

    public void setCourseItemContentCount(Long courseItemContentCount) {
        this.courseItemContentCount = courseItemContentCount;
    }

    public Integer getEvaluationCount() {
        return evaluationCount;
    }

    public void setEvaluationCount(Integer evaluationCount) {
        this.evaluationCount = evaluationCount;
    }

    public Integer getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(Integer isRecommend) {
        this.isRecommend = isRecommend;
    }

    public Integer getIsSoldOut() {
        return isSoldOut;
    }

    public void setIsSoldOut(Integer isSoldOut) {
        this.isSoldOut = isSoldOut;
    }

    public Long getInterestNumber() {
        return interestNumber;
    }

    public void setInterestNumber(Long interestNumber) {
        this.interestNumber = interestNumber;
    }

    public Integer getIsHot() {
        return isHot;
    }

    public void setIsHot(Integer isHot) {
        this.isHot = isHot;
    }

    public Money getPrice() {
        return price;
    }

    public void setPrice(Money price) {
        this.price = price;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
