package com.beltetor.solo.view.userdetail.achievement.vh;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

/**
 * Layout name for VHAchievementStudyTimeAll.
 */
public final class VHAchievementStudyTimeAll_Info implements BaseViewHolderLayoutInfo {
    public String getLayoutName() {
        return "vh_achievement_study_time_all";
    }
}
