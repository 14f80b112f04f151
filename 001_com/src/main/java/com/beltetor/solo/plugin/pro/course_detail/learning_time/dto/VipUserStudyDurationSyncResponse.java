/*
 * Serializable body returned after study time is synced. It holds unlock flags, the index of a
 * newly unlocked chapter and the updated chapter response, all nullable. LearningTimeReporter
 * reads only unlockChapterIndex.
 */
package com.beltetor.solo.plugin.pro.course_detail.learning_time.dto;

import com.beltetor.solo.plugin.pro.chapter.dto.VipUserStudyPlanChapterResponse;

import java.io.Serializable;

public class VipUserStudyDurationSyncResponse implements Serializable {
    /**
     * Boxed Integers let an absent value stay null, distinct from 0.
     */
    private Integer hasUnlockStudyPlanAllChapter;
    private Integer canAdjustStudyPlanGetMoreChapter;
    /**
     * Null when nothing was unlocked; the reporter then skips onUnlockChapter.
     */
    private Integer unlockChapterIndex;
    private VipUserStudyPlanChapterResponse vipUserStudyPlanChapterResponse;

    public Integer getHasUnlockStudyPlanAllChapter() {
        return hasUnlockStudyPlanAllChapter;
    }

    public void setHasUnlockStudyPlanAllChapter(Integer hasUnlockStudyPlanAllChapter) {
        this.hasUnlockStudyPlanAllChapter = hasUnlockStudyPlanAllChapter;
    }

    public Integer getCanAdjustStudyPlanGetMoreChapter() {
        return canAdjustStudyPlanGetMoreChapter;
    }

    public void setCanAdjustStudyPlanGetMoreChapter(Integer canAdjustStudyPlanGetMoreChapter) {
        this.canAdjustStudyPlanGetMoreChapter = canAdjustStudyPlanGetMoreChapter;
    }

    public Integer getUnlockChapterIndex() {
        return unlockChapterIndex;
    }

    public void setUnlockChapterIndex(Integer unlockChapterIndex) {
        this.unlockChapterIndex = unlockChapterIndex;
    }

    public VipUserStudyPlanChapterResponse getVipUserStudyPlanChapterResponse() {
        return vipUserStudyPlanChapterResponse;
    }

    public void setVipUserStudyPlanChapterResponse(VipUserStudyPlanChapterResponse vipUserStudyPlanChapterResponse) {
        this.vipUserStudyPlanChapterResponse = vipUserStudyPlanChapterResponse;
    }
}
