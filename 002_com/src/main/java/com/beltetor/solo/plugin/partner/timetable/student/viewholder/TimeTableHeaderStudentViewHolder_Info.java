package com.beltetor.solo.plugin.partner.timetable.student.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class TimeTableHeaderStudentViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "time_table_header_student_viewholder";
    }
}
