/*
 * Carries one training course as a list item: its identity, display texts and images, difficulty,
 * chapter progress, participation and category data, and a rule id. It is a plain bean with a
 * getter and setter for each field and no logic. Nothing here checks a value or derives one field
 * from another. Primitive fields read as 0 or false when never set, and object fields read as
 * null.
 */
package com.beltetor.solo.dto;

import java.util.List;

public class TrainingCourseListResponse {
    private long id;
    private String name;
    private String type;
    private String subTitle;
    private String description;
    /**
     * Kept apart from description. Each has its own accessors, and neither is filled from the
     * other.
     */
    private String desc;
    private String pic;
    private String cycleDescription;
    /**
     * The numeric level is stored separately from difficultLevelDescription and difficultStage.
     * Setting one leaves the others unchanged.
     */
    private int difficultLevel;
    private String difficultLevelDescription;
    private String difficultStage;
    private List<String> targetDescriptions;
    /**
     * Nothing keeps this at or below totalChapter. Both default to 0, so any code that computes
     * finishedChapter / totalChapter must handle a zero total.
     */
    private int finishedChapter;
    private int participateUsers;
    /**
     * The getter is isParticipate() and the setter is setParticipate(), so under JavaBeans naming
     * the property is "participate", not "isParticipate".
     */
    private boolean isParticipate;
    /**
     * status and participateStatus are separate codes. This class gives no meaning to their values
     * and never sets one from the other.
     */
    private int status;
    private String categoryLogo;
    private String categoryName;
    private String chargeDesc;
    private int totalChapter;
    private String reminderPic;
    private String reminderMiniPic;
    private String finishedPic;
    private int participateStatus;

    /**
     * Defaults to 0 when unset, so here 0 cannot be told apart from a missing rule id.
     */
    private long ruleId;

    public String getChargeDesc() {
        return chargeDesc;
    }

    public void setChargeDesc(String chargeDesc) {
        this.chargeDesc = chargeDesc;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getCycleDescription() {
        return cycleDescription;
    }

    public void setCycleDescription(String cycleDescription) {
        this.cycleDescription = cycleDescription;
    }

    public int getDifficultLevel() {
        return difficultLevel;
    }

    public void setDifficultLevel(int difficultLevel) {
        this.difficultLevel = difficultLevel;
    }

    public String getDifficultLevelDescription() {
        return difficultLevelDescription;
    }

    public void setDifficultLevelDescription(String difficultLevelDescription) {
        this.difficultLevelDescription = difficultLevelDescription;
    }

    public String getDifficultStage() {
        return difficultStage;
    }

    public void setDifficultStage(String difficultStage) {
        this.difficultStage = difficultStage;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object. It is
     * null if never set.
     */
    public List<String> getTargetDescriptions() {
        return targetDescriptions;
    }

    /**
     * Stores the caller's list by reference, without copying it.
     */
    public void setTargetDescriptions(List<String> targetDescriptions) {
        this.targetDescriptions = targetDescriptions;
    }

    public int getFinishedChapter() {
        return finishedChapter;
    }

    public void setFinishedChapter(int finishedChapter) {
        this.finishedChapter = finishedChapter;
    }

    public int getParticipateUsers() {
        return participateUsers;
    }

    public void setParticipateUsers(int participateUsers) {
        this.participateUsers = participateUsers;
    }

    public boolean isParticipate() {
        return isParticipate;
    }

    public void setParticipate(boolean participate) {
        isParticipate = participate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCategoryLogo() {
        return categoryLogo;
    }

    public void setCategoryLogo(String categoryLogo) {
        this.categoryLogo = categoryLogo;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getTotalChapter() {
        return totalChapter;
    }

    public void setTotalChapter(int totalChapter) {
        this.totalChapter = totalChapter;
    }

    public String getReminderPic() {
        return reminderPic;
    }

    public void setReminderPic(String reminderPic) {
        this.reminderPic = reminderPic;
    }

    public String getReminderMiniPic() {
        return reminderMiniPic;
    }

    public void setReminderMiniPic(String reminderMiniPic) {
        this.reminderMiniPic = reminderMiniPic;
    }

    public String getFinishedPic() {
        return finishedPic;
    }

    public void setFinishedPic(String finishedPic) {
        this.finishedPic = finishedPic;
    }

    public long getRuleId() {
        return ruleId;
    }

    public void setRuleId(long ruleId) {
        this.ruleId = ruleId;
    }

    public int getParticipateStatus() {
        return participateStatus;
    }

    public void setParticipateStatus(int participateStatus) {
        this.participateStatus = participateStatus;
    }
}
