package com.beltetor.partner.timetable.student.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

/**
 * This file is auto generate, do not modify it.
 */public final class TimeTableItemStudentViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "time_table_item_student_viewholder";
    }
}
