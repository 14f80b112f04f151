package com.beltetor.solo.view.userdetail.achievement.vh;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class VHAchievementStudyTimeRecently_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_achievement_study_time_recently";
    }
}
