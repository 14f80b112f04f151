/*
 * Holds one plan's console response, which the greeting fragment reads field by field. Every field
 * is a wrapper or reference type, so any field may be null, and the fragment falls back to 0,
 * false or an empty string.
 */
package com.beltetor.solo.plugin.pro.greet.data.dto;

import java.io.Serializable;

public class VipUserStudyPlanConsoleResponse implements Serializable {
    /**
     * Cover image address, loaded into the cover view only when non-null.
     */
    private String headPic;
    /**
     * Shown as the screen title.
     */
    private String nickTitle;
    private Long userId;
    /**
     * Category used in the class-guide route and in the plan-adjust page query.
     */
    private Long categoryId;
    private String categoryName;
    /**
     * Plan identifier as returned by the endpoint.
     */
    private Long planId;
    /**
     * Chapter count and current chapter position, passed as extras when the chapter screen opens.
     * The fragment maps null to 0.
     */
    private Integer chapterCount;
    private Integer chapterIndex;
    /**
     * Time studied. The fragment divides by 1000 and then by 60 to show whole minutes, so 150000
     * is shown as 2.
     */
    private Long studyDuration;
    /**
     * Target study time, converted to minutes the same way and shown after the slash.
     */
    private Long targetStudyDuration;

    private String title;
    private String des;
    private String backgroundPic;
    private String targetDes;
    private String modelDes;
    /**
     * Text shown in the date line.
     */
    private String vipSetMenuDes;
    /**
     * Offer text. It is clickable only when purchaseUrl is present.
     */
    private String vipDisCountDes;
    /**
     * Parsed as a Uri and routed when the offer text is tapped. When it is null, the offer text is
     * hidden.
     */
    private String purchaseUrl;
    /**
     * Only the value 1 lets the user adjust the plan. Null or any other number greys out the menu
     * item and turns its selection into a no-op.
     */
    private Integer canAdjustStudyPlan;
    /**
     * Label for the adjust-plan menu item. The fragment stores null as an empty string.
     */
    private String adjustStudyPlanDes;

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getNickTitle() {
        return nickTitle;
    }

    public void setNickTitle(String nickTitle) {
        this.nickTitle = nickTitle;
    }

    public Long getTargetStudyDuration() {
        return targetStudyDuration;
    }

    public void setTargetStudyDuration(Long targetStudyDuration) {
        this.targetStudyDuration = targetStudyDuration;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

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

    public Long getPlanId() {
        return planId;
    }

    public void setPlanId(Long planId) {
        this.planId = planId;
    }

    public Integer getChapterCount() {
        return chapterCount;
    }

    public void setChapterCount(Integer chapterCount) {
        this.chapterCount = chapterCount;
    }

    public Integer getChapterIndex() {
        return chapterIndex;
    }

    public void setChapterIndex(Integer chapterIndex) {
        this.chapterIndex = chapterIndex;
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

    public Long getStudyDuration() {
        return studyDuration;
    }

    public void setStudyDuration(Long studyDuration) {
        this.studyDuration = studyDuration;
    }

    public String getTargetDes() {
        return targetDes;
    }

    public void setTargetDes(String targetDes) {
        this.targetDes = targetDes;
    }

    public String getModelDes() {
        return modelDes;
    }

    public void setModelDes(String modelDes) {
        this.modelDes = modelDes;
    }

    public String getVipSetMenuDes() {
        return vipSetMenuDes;
    }

    public void setVipSetMenuDes(String vipSetMenuDes) {
        this.vipSetMenuDes = vipSetMenuDes;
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

    public Integer getCanAdjustStudyPlan() {
        return canAdjustStudyPlan;
    }

    public void setCanAdjustStudyPlan(Integer canAdjustStudyPlan) {
        this.canAdjustStudyPlan = canAdjustStudyPlan;
    }

    public String getAdjustStudyPlanDes() {
        return adjustStudyPlanDes;
    }

    public void setAdjustStudyPlanDes(String adjustStudyPlanDes) {
        this.adjustStudyPlanDes = adjustStudyPlanDes;
    }
}
