package com.beltetor.partner.timetable.student.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

/**
 * This file is auto generate, do not modify it.
 */public final class TimeTableHeaderStudentViewHolder_Info implements BaseViewHolderLayoutInfo {
    /**
     * Must match the layoutId in the holder's TuoViewHolder annotation.
     */
    @Override
    public String getLayoutName() {
        return "time_table_header_student_viewholder";
    }
}
