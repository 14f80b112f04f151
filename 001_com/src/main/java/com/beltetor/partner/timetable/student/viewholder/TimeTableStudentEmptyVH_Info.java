package com.beltetor.partner.timetable.student.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

/**
 * This file is auto generate, do not modify it.
 */public final class TimeTableStudentEmptyVH_Info implements BaseViewHolderLayoutInfo {
    /**
     * Maps this holder to the view_lesson_empty_footer layout resource name.
     */
    @Override
    public String getLayoutName() {
        return "view_lesson_empty_footer";
    }
}
