package com.beltetor.solo.plugin.partner.timetable.course.vh;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class VHCourseInfo_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_course_info";
    }
}
