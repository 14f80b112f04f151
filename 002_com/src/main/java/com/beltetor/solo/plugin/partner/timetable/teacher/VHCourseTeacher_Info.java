package com.beltetor.solo.plugin.partner.timetable.teacher;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class VHCourseTeacher_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_timetable_course_teacher";
    }
}
