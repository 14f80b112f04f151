package com.beltetor.partner.timetable.student.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

/**
 * This file is auto generate, do not modify it.
 */public final class TimeTableStudentNewUserVH_Info implements BaseViewHolderLayoutInfo {
    /**
     * Maps this holder to the view_time_table_student_empty layout resource name.
     */
    @Override
    public String getLayoutName() {
        return "view_time_table_student_empty";
    }
}
