package com.beltetor.solo.plugin.partner.timetable.teacher;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class VHCourseSoonStartTearcher_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_timetable_course_soon_start_teacher";
    }
}
