/*
 * Serializable data holder for one chapter of a user's study plan. It holds the chapter's ids,
 * description, lock state, needed and real study time, and its sequence. It also holds the
 * previous chapter's sequence and needed time, counts of attachments and homework, and the list of
 * lessons the chapter contains. Each lesson is a VipUserStudyPlanChapterContentResponse, which the
 * list rows render. There is no logic; all fields are nullable wrappers set and read through plain
 * accessors.
 */
package com.beltetor.solo.plugin.pro.chapter.dto;

import java.io.Serializable;
import java.util.List;

public class VipUserStudyPlanChapterResponse implements Serializable {
    /**
     * 用户ID
     */
    private Long userId;
    /**
     * 计划ID
     */
    private Long planId;

    /**
     * Chapter id; each nested lesson entry carries its own chapterId field as well, set
     * separately.
     */
    private Long chapterId;
    /**
     * 课程章节描述
     */
    private String des;
    /**
     * 课程章节解锁状态
     */
    private Integer unlockStatus;
    /**
     * 课程章节需要学习时长
     */
    private Long needStudyDuration;
    /**
     * 课程章节实际学习时长
     */
    private Long realStudyDuration;
    /**
     * 课程章节序号
     */
    private Integer sequence;
    /**
     * 上个课程章节序号
     */
    private Integer lastChapterSequence;
    /**
     * 上个课程章节需要学习时长
     */
    private Long lastChapterNeedStudyDuration;
    /**
     * 章节包含课时列表
     */
    private List<VipUserStudyPlanChapterContentResponse> vipUserStudyPlanChapterContentResponseList;
    /**
     * 课程附件数量
     */
    private Integer attachmentCount;
    /**
     * 课程作业数量
     */
    private Integer homeWorkCount;
    /**
     * 章节锁定状态
     */
    public interface lockState{
        /**
         * Codes stored in unlockStatus: 0 for a locked chapter, 1 for an unlocked one; a null
         * unlockStatus matches neither.
         */
        int lock = 0;//锁定
        int unLock = 1;//解锁
    }

    public Long getChapterId() {
        return chapterId;
    }

    public void setChapterId(Long chapterId) {
        this.chapterId = chapterId;
    }

    public Long getPlanId() {
        return planId;
    }

    public void setPlanId(Long planId) {
        this.planId = planId;
    }
    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public Integer getUnlockStatus() {
        return unlockStatus;
    }

    public void setUnlockStatus(Integer unlockStatus) {
        this.unlockStatus = unlockStatus;
    }

    public Long getRealStudyDuration() {
        return realStudyDuration;
    }

    public void setRealStudyDuration(Long realStudyDuration) {
        this.realStudyDuration = realStudyDuration;
    }

    public Long getNeedStudyDuration() {
        return needStudyDuration;
    }

    public void setNeedStudyDuration(Long needStudyDuration) {
        this.needStudyDuration = needStudyDuration;
    }

    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }
    /**
     * The previous chapter's needed time and sequence sit beside this chapter's own values.
     * Nothing in this class fills or checks them, so both stay null until set.
     */
    public Long getLastChapterNeedStudyDuration() {
        return lastChapterNeedStudyDuration;
    }

    public void setLastChapterNeedStudyDuration(Long lastChapterNeedStudyDuration) {
        this.lastChapterNeedStudyDuration = lastChapterNeedStudyDuration;
    }
    public Integer getLastChapterSequence() {
        return lastChapterSequence;
    }

    public void setLastChapterSequence(Integer lastChapterSequence) {
        this.lastChapterSequence = lastChapterSequence;
    }
    /**
     * Returns the stored list reference itself, so changes a caller makes to it also change this
     * response; it is null until the setter runs.
     */
    public List<VipUserStudyPlanChapterContentResponse> getVipUserStudyPlanChapterContentResponseList() {
        return vipUserStudyPlanChapterContentResponseList;
    }

    public void setVipUserStudyPlanChapterContentResponseList(List<VipUserStudyPlanChapterContentResponse> vipUserStudyPlanChapterContentResponseList) {
        this.vipUserStudyPlanChapterContentResponseList = vipUserStudyPlanChapterContentResponseList;
    }

    /**
     * Attachment and homework counts are independent of the lesson list and are not derived here
     * from its HOMEWORK or COURSE_WARE entries.
     */
    public Integer getAttachmentCount() {
        return attachmentCount;
    }

    public void setAttachmentCount(Integer attachmentCount) {
        this.attachmentCount = attachmentCount;
    }

    public Integer getHomeWorkCount() {
        return homeWorkCount;
    }

    public void setHomeWorkCount(Integer homeWorkCount) {
        this.homeWorkCount = homeWorkCount;
    }
}
