/*
 * Chapter response for a special training track, extending TrainingChapterBaseResponse with a
 * description, participant count, reminder picture, skill level, unlock rule and a category
 * id/name pair. It can be built empty or copied from a TrainingChapterResponse.
 * translateToDownloadDo turns it into a TrainingDownloadDO record keyed by the chapter id,
 * provided the category pair is present.
 */
package com.beltetor.solo.dto;

import com.alibaba.fastjson.annotation.JSONField;
import com.beltetor.library.utils.StringUtils;

/**
 * 专项的chapter返回
 */
public class TrainingSpecialChapterResponse extends TrainingChapterBaseResponse {
    private String description;
    private Long participateChapterUsers;
    private String reminderPic;
    private boolean showNewReminder = false;//是否显示新版本提示的小红点
    private Integer skillLevel;//技巧等级分级
    private Integer unLockRuleIsNowValid;//解锁条件是否生效
    private Integer type;//分类
    private Integer participateStatus;//参与状态
    /**
     * Starts at 0 rather than null, and the copying constructor leaves it at 0.
     */
    private Long trainingCourseId = 0L;//专项课程包的id
    private IdNamePair trainingCategoryMiniResponse;
    private TrainingUnlockRuleResponse unlockRule;
    public TrainingSpecialChapterResponse() {
    }


    /**
     * Copies the shared chapter fields, lock state, participant count, reminder picture, skill
     * level, unlock rule and category pair from the given chapter; trainingChapterResponse must be
     * non-null. Description, type, participateStatus, unLockRuleIsNowValid and the reminder flag
     * are not copied and keep their defaults, so the reminder flag starts false.
     */
    public TrainingSpecialChapterResponse(TrainingChapterResponse trainingChapterResponse) {
        setId(trainingChapterResponse.getId());
        setName(trainingChapterResponse.getName());
        setSequence(trainingChapterResponse.getSequence());
        setTotalTime(trainingChapterResponse.getTotalTime());
        setDifficultLevel(trainingChapterResponse.getDifficultLevel());
        setCoursePic(trainingChapterResponse.getCoursePic());
        setFullSkillLevel(trainingChapterResponse.getFullSkillLevel());
        setStatus(trainingChapterResponse.getStatus());
        setLockStatus(trainingChapterResponse.getLockStatus());
        setCanUnlock(trainingChapterResponse.getCanUnlock());
        setParticipateChapterUsers(trainingChapterResponse.getParticipateChapterUsers());
        setReminderPic(trainingChapterResponse.getReminderPic());
        setSkillLevel(trainingChapterResponse.getSkillLevel());
        setUnlockRule(trainingChapterResponse.getUnlockRule());
        setTrainingCategoryMiniResponse(trainingChapterResponse.getTrainingCategoryMiniResponse());
    }

    public Long getTrainingCourseId() {
        return trainingCourseId;
    }

    public void setTrainingCourseId(Long trainingCourseId) {
        this.trainingCourseId = trainingCourseId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Long getParticipateChapterUsers() {
        return participateChapterUsers;
    }

    public void setParticipateChapterUsers(Long participateChapterUsers) {
        this.participateChapterUsers = participateChapterUsers;
    }

    public String getReminderPic() {
        return reminderPic;
    }

    public void setReminderPic(String reminderPic) {
        this.reminderPic = reminderPic;
    }

    public Integer getSkillLevel() {
        return skillLevel;
    }

    public void setSkillLevel(Integer skillLevel) {
        this.skillLevel = skillLevel;
    }

    public Integer getUnLockRuleIsNowValid() {
        return unLockRuleIsNowValid;
    }

    public void setUnLockRuleIsNowValid(Integer unLockRuleIsNowValid) {
        this.unLockRuleIsNowValid = unLockRuleIsNowValid;
    }

    public TrainingUnlockRuleResponse getUnlockRule() {
        return unlockRule;
    }

    public void setUnlockRule(TrainingUnlockRuleResponse unlockRule) {
        this.unlockRule = unlockRule;
    }

    public IdNamePair getTrainingCategoryMiniResponse() {
        return trainingCategoryMiniResponse;
    }

    public void setTrainingCategoryMiniResponse(IdNamePair trainingCategoryMiniResponse) {
        this.trainingCategoryMiniResponse = trainingCategoryMiniResponse;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getParticipateStatus() {
        return participateStatus;
    }

    public void setParticipateStatus(Integer participateStatus) {
        this.participateStatus = participateStatus;
    }

    /**
     * True only when reminderPic is non-empty and the flag is set. The copying constructor brings
     * over the picture but not the flag, so a copied chapter reports false until
     * setShowNewReminder(true) is called.
     */
    public boolean isShowNewReminder() {
        return StringUtils.isNotEmpty(reminderPic) && showNewReminder;
    }

    @JSONField(serialize = false)
    public void setShowNewReminder(boolean showNewReminder) {
        this.showNewReminder = showNewReminder;
    }

    /**
     * Returns null when no category pair is attached, since the record needs the category name and
     * id. Otherwise the chapter id is used both as the TrainingDownloadDO constructor argument and
     * as its chapterId, and the cover path comes from coursePic.
     */
    public TrainingDownloadDO translateToDownloadDo(){
        if(null==getTrainingCategoryMiniResponse()){
            return null;
        }else{
            TrainingDownloadDO trainingDownloadDO=new TrainingDownloadDO(getId());
            trainingDownloadDO.setChapterName(getName());
            trainingDownloadDO.setChapterId(getId());
            trainingDownloadDO.setCoverPath(getCoursePic());

            trainingDownloadDO.setCategoryName(getTrainingCategoryMiniResponse().getName());
            trainingDownloadDO.setCategoryId(getTrainingCategoryMiniResponse().getId());
            return trainingDownloadDO;
        }
    }

}
