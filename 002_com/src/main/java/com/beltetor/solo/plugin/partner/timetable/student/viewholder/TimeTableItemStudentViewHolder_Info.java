package com.beltetor.solo.plugin.partner.timetable.student.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class TimeTableItemStudentViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "time_table_item_student_viewholder";
    }
}
