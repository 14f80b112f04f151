/*
 * Holds one study-plan payload as plain fields with getters and setters. The fields cover display
 * texts, a purchase URL, icon and service lists, nested level, plan-info and purchase-record
 * objects, and the category the plan belongs to. No method checks or derives anything; each setter
 * stores its argument as given. The class is Serializable, so it can be passed whole where Java
 * serialization is used, which requires any non-null nested objects to be serializable too.
 */
package com.beltetor.solo.vip.dto;

import com.beltetor.solo.dto.UserIconResponse;

import java.io.Serializable;
import java.util.List;

public class VipStudyPlanResponse implements Serializable {
    private List<VipService> vipServiceList;
    private String title;
    private String des;
    private String vipDisCountDes;
    private String couponDes;
    private String backgroundPic;
    private String purchaseUrl;
    /**
     * hasPurchase is boxed, so an absent value stays null rather than becoming 0.
     */
    private Integer hasPurchase;
    private List<UserIconResponse> userIconResponseList;
    private String purchaseCountDes;
    /**
     * hasGrading and hasCustomCourse are boxed too. Comparing one of them with an int constant via
     * == unboxes it and throws NullPointerException when it is null.
     */
    private Integer hasGrading;
    private Integer hasCustomCourse;
    private VipUserCategoryLevelResponse vipUserCategoryLevelResponse;
    private VipUserStudyPlanInfoResponse vipUserStudyPlanInfoResponse;
    private GoodsBuyRecordResponse goodsBuyRecordResponse;
    private Long categoryId;
    private String categoryName;

    /**
     * These are flag values 1 and 0 named for grading; nothing in this class checks that
     * hasGrading holds one of them.
     */
    public interface IHasGrading {
        int HAS_GRADING = 1;
        int NOT_GRADING = 0;
    }

    /**
     * Follows the same pattern for the custom-course flag, which is likewise unchecked here.
     */
    public interface IHasCustomCourse {
        int HAS_COURSE = 1;
        int NO_COURSE = 0;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made by the caller change this object.
     */
    public List<UserIconResponse> getUserIconResponseList() {
        return userIconResponseList;
    }

    public void setUserIconResponseList(List<UserIconResponse> userIconResponseList) {
        this.userIconResponseList = userIconResponseList;
    }

    public String getPurchaseCountDes() {
        return purchaseCountDes;
    }

    public void setPurchaseCountDes(String purchaseCountDes) {
        this.purchaseCountDes = purchaseCountDes;
    }

    public String getCouponDes() {
        return couponDes;
    }

    public void setCouponDes(String couponDes) {
        this.couponDes = couponDes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getBackgroundPic() {
        return backgroundPic;
    }

    public void setBackgroundPic(String backgroundPic) {
        this.backgroundPic = backgroundPic;
    }

    public List<VipService> getVipServiceList() {
        return vipServiceList;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through the getter.
     */
    public void setVipServiceList(List<VipService> vipServiceList) {
        this.vipServiceList = vipServiceList;
    }

    public Integer getHasGrading() {
        return hasGrading;
    }

    public void setHasGrading(Integer hasGrading) {
        this.hasGrading = hasGrading;
    }

    public Integer getHasCustomCourse() {
        return hasCustomCourse;
    }

    public void setHasCustomCourse(Integer hasCustomCourse) {
        this.hasCustomCourse = hasCustomCourse;
    }

    public VipUserCategoryLevelResponse getVipUserCategoryLevelResponse() {
        return vipUserCategoryLevelResponse;
    }

    public void setVipUserCategoryLevelResponse(VipUserCategoryLevelResponse vipUserCategoryLevelResponse) {
        this.vipUserCategoryLevelResponse = vipUserCategoryLevelResponse;
    }

    public VipUserStudyPlanInfoResponse getVipUserStudyPlanInfoResponse() {
        return vipUserStudyPlanInfoResponse;
    }

    public void setVipUserStudyPlanInfoResponse(VipUserStudyPlanInfoResponse vipUserStudyPlanInfoResponse) {
        this.vipUserStudyPlanInfoResponse = vipUserStudyPlanInfoResponse;
    }

    public GoodsBuyRecordResponse getGoodsBuyRecordResponse() {
        return goodsBuyRecordResponse;
    }

    public void setGoodsBuyRecordResponse(GoodsBuyRecordResponse goodsBuyRecordResponse) {
        this.goodsBuyRecordResponse = goodsBuyRecordResponse;
    }

    public String getVipDisCountDes() {
        return vipDisCountDes;
    }

    public void setVipDisCountDes(String vipDisCountDes) {
        this.vipDisCountDes = vipDisCountDes;
    }

    public String getPurchaseUrl() {
        return purchaseUrl;
    }

    public void setPurchaseUrl(String purchaseUrl) {
        this.purchaseUrl = purchaseUrl;
    }

    /**
     * Returns the boxed value as stored; callers that need an int must handle null first.
     */
    public Integer getHasPurchase() {
        return hasPurchase;
    }

    public void setHasPurchase(Integer hasPurchase) {
        this.hasPurchase = hasPurchase;
    }

    /**
     * categoryId is a Long and may be null when no category was set.
     */
    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
