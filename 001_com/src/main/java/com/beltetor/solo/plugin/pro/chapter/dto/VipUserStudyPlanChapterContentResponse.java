/*
 * Serializable data holder for one lesson inside a study-plan chapter. It carries the chapter,
 * plan, user and lesson ids, display text and cover, the lesson type, and study-time figures.
 * VipChapterVHImpl reads it to fill a list row and to pick which screen a tap opens, keyed on
 * bizType. It has no logic: every field is a nullable wrapper with a plain getter and setter, so
 * null means not set.
 */
package com.beltetor.solo.plugin.pro.chapter.dto;

import java.io.Serializable;

/**
 * Implements Serializable, so any field added here must also be serializable or serialization
 * fails.
 */
public class VipUserStudyPlanChapterContentResponse implements Serializable {
    /**
     * 章节ID
     */
    private Long chapterId;
    /**
     * 课程计划ID
     */
    private Long planId;
    /**
     * 课时业务ID
     */
    private Long bizId;
    /**
     * 课时名称
     */
    private String bizTitle;
    /**
     * 课时描述
     */
    private String bizDes;
    /**
     * 课时类型
     * 1 视频微课,
     * 2 视频陪练,
     * 3 音频陪练,
     * 4 知识微课,
     * 5 作业,
     * 6 课程资料文件,
     * 7 文本陪练
     */
    public interface bizType {
        /**
         * The bizType field is compared against these codes; VipChapterVHImpl handles 1, 2, 3, 4
         * and 7, while 5 and 6 open nothing.
         */
        int VIDEO_COURSE = 1; //视频微课
        int VIDEO_TRAINING = 2;//视频陪练
        int AUDIO_TRAINING = 3;//音频陪练
        int KNOWLEDGE = 4;//知识微课
        int HOMEWORK = 5;//作业
        int COURSE_WARE = 6;//课程资料文件
        int TEXT_TRAINING = 7;//文本陪练
    }
    /**
     * Shares its name with the nested interface but is a separate member. It holds one of that
     * interface's codes, and null makes a tap do nothing at all.
     */
    private Integer bizType;
    /**
     * 封面图
     */
    private String bizCover;
    /**
     * 课时实际学习时长
     */
    private Long realStudyDuration;
    /**
     * 课时状态
     */
    private Integer unlockStatus;
    /**
     * 课时实际学习时长描述
     */
    private String realStudyDurationDes;
    /**
     * 用户ID
     */
    private Long userId;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getPlanId() {
        return planId;
    }

    public void setPlanId(Long planId) {
        this.planId = planId;
    }

    public Long getChapterId() {
        return chapterId;
    }

    public void setChapterId(Long chapterId) {
        this.chapterId = chapterId;
    }

    public Long getBizId() {
        return bizId;
    }

    public void setBizId(Long bizId) {
        this.bizId = bizId;
    }

    public String getBizTitle() {
        return bizTitle;
    }

    public void setBizTitle(String bizTitle) {
        this.bizTitle = bizTitle;
    }

    public String getBizDes() {
        return bizDes;
    }

    public void setBizDes(String bizDes) {
        this.bizDes = bizDes;
    }

    public Integer getBizType() {
        return bizType;
    }

    public void setBizType(Integer bizType) {
        this.bizType = bizType;
    }

    public String getBizCover() {
        return bizCover;
    }

    public void setBizCover(String bizCover) {
        this.bizCover = bizCover;
    }

    /**
     * Raw study time, while realStudyDurationDes carries the ready-made text shown as the row
     * status; nothing here derives one from the other.
     */
    public Long getRealStudyDuration() {
        return realStudyDuration;
    }

    public void setRealStudyDuration(Long realStudyDuration) {
        this.realStudyDuration = realStudyDuration;
    }

    public Integer getUnlockStatus() {
        return unlockStatus;
    }

    public void setUnlockStatus(Integer unlockStatus) {
        this.unlockStatus = unlockStatus;
    }

    public String getRealStudyDurationDes() {
        return realStudyDurationDes;
    }

    public void setRealStudyDurationDes(String realStudyDurationDes) {
        this.realStudyDurationDes = realStudyDurationDes;
    }

}
