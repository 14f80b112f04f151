/*
 * Carries a training chapter's full detail for the app on top of TrainingChapterBaseResponse. This
 * includes a reminder image, skill level, participation, the category pair, devices, music scores,
 * previews, feedback entries and their total, the unlock rule, recent participants, related posts,
 * lessons and reward info. Besides accessors, the only logic is translateToDownloadDo. It copies
 * the inherited id, course picture and name, together with the category pair, into a
 * TrainingDownloadDO, or returns null when the pair is missing. Constants at the top name the lock
 * status codes.
 */
package com.beltetor.solo.dto;

import java.util.ArrayList;

/**
 * 训练课时计划的回传结构体，除了上传组件展示信息外，还包含一些置灰信息。
 */
public class TrainingChapterResponse extends TrainingChapterBaseResponse{
    /**
     * LOCK_STATUS_FINISH (2) sits apart from the three current-time codes 1, 0 and -1, so the four
     * values never collide. Of the current-time codes, only NOW_LOCK_STATUS_BUYED is positive.
     */
    public static final int LOCK_STATUS_FINISH = 2;
    //当前时间在可解锁时间段中的解锁状态
    public static final int NOW_LOCK_STATUS_BUYED = 1;
    public static final int NOW_LOCK_STATUS_LOCK = 0;
    public static final int NOW_LOCK_STATUS_NOLOCK = -1;

    //提醒图片
    private String reminderPic;

    private Integer skillLevel;

    private Integer participateStatus;

    //训练课时所在在计划
    private IdNamePair trainingCategoryMiniResponse;
    //训练课时所使用的设备
    private ArrayList<TrainingItemDeviceResponse> trainingItemDeviceResponseList;
    //训练的乐谱列表
    private ArrayList<TrainingMusicNoteResponse> trainingMusicNoteResponseList;
    //训练课时的详情信息
    private TrainingPreviewResponse bigTrainingPreviewResponse;
    //训练的教学演示
    private ArrayList<TrainingPreviewResponse> trainingPreviewResponseList;
    //该训练课时的用户打卡结构列表
    private ArrayList<TrainingFeedBackResponse> trainingFeedBackResponseList;
    //该训练课时的用户打卡记录数量
    private Long feedBackTotalCount;
    //课时的了解信息
    private TrainingUnlockRuleResponse unlockRule;
    //最近参与的用户头像
    private ArrayList<UserOutlineResponse> latestTrainingUserIconResponseList;

    /**
     * Boxed Long, null until set. Like the other counts here, it is stored as supplied and not
     * computed from any list.
     */
    private Long participateChapterUsers;
    //相关的乐器圈
    private ArrayList<TrainingPostsReferenceResponse> trainingPostsResourceResponseList;

    //总课时
    private Integer totalLesson;

    //所有的课时
    private ArrayList<TrainingLessonInfo> trainingLessonInfoList;

    private BaseRewardInfo rewardInfo;


    public Integer getParticipateStatus() {
        return participateStatus;
    }

    public void setParticipateStatus(Integer participateStatus) {
        this.participateStatus = participateStatus;
    }

    /**
     * Plain accessor: unlike TrainingChapterInfo, this class does not copy the pair's id or name
     * into separate fields, so the pair is the only place they are held.
     */
    public IdNamePair getTrainingCategoryMiniResponse() {
        return trainingCategoryMiniResponse;
    }

    public void setTrainingCategoryMiniResponse(IdNamePair trainingCategoryMiniResponse) {
        this.trainingCategoryMiniResponse = trainingCategoryMiniResponse;
    }

    public ArrayList<TrainingItemDeviceResponse> getTrainingItemDeviceResponseList() {
        return trainingItemDeviceResponseList;
    }

    public void setTrainingItemDeviceResponseList(ArrayList<TrainingItemDeviceResponse> trainingItemDeviceResponseList) {
        this.trainingItemDeviceResponseList = trainingItemDeviceResponseList;
    }

    public ArrayList<TrainingMusicNoteResponse> getTrainingMusicNoteResponseList() {
        return trainingMusicNoteResponseList;
    }

    public void setTrainingMusicNoteResponseList(ArrayList<TrainingMusicNoteResponse> trainingMusicNoteResponseList) {
        this.trainingMusicNoteResponseList = trainingMusicNoteResponseList;
    }

    public TrainingPreviewResponse getBigTrainingPreviewResponse() {
        return bigTrainingPreviewResponse;
    }

    public void setBigTrainingPreviewResponse(TrainingPreviewResponse bigTrainingPreviewResponse) {
        this.bigTrainingPreviewResponse = bigTrainingPreviewResponse;
    }

    public ArrayList<TrainingPreviewResponse> getTrainingPreviewResponseList() {
        return trainingPreviewResponseList;
    }

    public void setTrainingPreviewResponseList(ArrayList<TrainingPreviewResponse> trainingPreviewResponseList) {
        this.trainingPreviewResponseList = trainingPreviewResponseList;
    }

    public ArrayList<TrainingFeedBackResponse> getTrainingFeedBackResponseList() {
        return trainingFeedBackResponseList;
    }

    public void setTrainingFeedBackResponseList(ArrayList<TrainingFeedBackResponse> trainingFeedBackResponseList) {
        this.trainingFeedBackResponseList = trainingFeedBackResponseList;
    }

    /**
     * Set separately from trainingFeedBackResponseList, so it is not derived from that list's size
     * and the two can differ.
     */
    public Long getFeedBackTotalCount() {
        return feedBackTotalCount;
    }

    public void setFeedBackTotalCount(Long feedBackTotalCount) {
        this.feedBackTotalCount = feedBackTotalCount;
    }

    public TrainingUnlockRuleResponse getUnlockRule() {
        return unlockRule;
    }

    public void setUnlockRule(TrainingUnlockRuleResponse unlockRule) {
        this.unlockRule = unlockRule;
    }

    public ArrayList<UserOutlineResponse> getLatestTrainingUserIconResponseList() {
        return latestTrainingUserIconResponseList;
    }

    public void setLatestTrainingUserIconResponseList(ArrayList<UserOutlineResponse> latestTrainingUserIconResponseList) {
        this.latestTrainingUserIconResponseList = latestTrainingUserIconResponseList;
    }

    public ArrayList<TrainingPostsReferenceResponse> getTrainingPostsResourceResponseList() {
        return trainingPostsResourceResponseList;
    }

    public void setTrainingPostsResourceResponseList(ArrayList<TrainingPostsReferenceResponse> trainingPostsResourceResponseList) {
        this.trainingPostsResourceResponseList = trainingPostsResourceResponseList;
    }

    public BaseRewardInfo getRewardInfo() {
        return rewardInfo;
    }

    public void setRewardInfo(BaseRewardInfo rewardInfo) {
        this.rewardInfo = rewardInfo;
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

    public Long getParticipateChapterUsers() {
        return participateChapterUsers;
    }

    public void setParticipateChapterUsers(Long participateChapterUsers) {
        this.participateChapterUsers = participateChapterUsers;
    }

    public Integer getTotalLesson() {
        return totalLesson;
    }

    public void setTotalLesson(Integer totalLesson) {
        this.totalLesson = totalLesson;
    }

    public ArrayList<TrainingLessonInfo> getTrainingLessonInfoList() {
        return trainingLessonInfoList;
    }

    public void setTrainingLessonInfoList(ArrayList<TrainingLessonInfo> trainingLessonInfoList) {
        this.trainingLessonInfoList = trainingLessonInfoList;
    }

    /**
     * Returns null when no category pair is set, so callers must check the result. Otherwise it
     * builds a TrainingDownloadDO keyed by the inherited id. For example, a chapter with id 12 in
     * a pair with id 3 yields a DO with id 12 and categoryId 3, plus the pair's name.
     */
    public TrainingDownloadDO translateToDownloadDo() {

        TrainingDownloadDO trainingDownloadDO = null;

        // Checked first because the category name and id below are read through the pair and would
        // throw NullPointerException without it.
        if (getTrainingCategoryMiniResponse() == null) {
            return null;
        }

        trainingDownloadDO = new TrainingDownloadDO(this.getId());
        // The cover path, chapter name and category values are copied as they are, so any null
        // passes straight through into the DO.
        trainingDownloadDO.setCoverPath(this.getCoursePic());
        trainingDownloadDO.setChapterName(this.getName());
        trainingDownloadDO.setCategoryName(this.getTrainingCategoryMiniResponse().getName());
        trainingDownloadDO.setCategoryId(this.getTrainingCategoryMiniResponse().getId());
        return trainingDownloadDO;
    }
}
