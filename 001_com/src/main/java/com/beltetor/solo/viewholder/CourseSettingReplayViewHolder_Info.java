package com.beltetor.solo.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class CourseSettingReplayViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_course_setting_replay";
    }
}
