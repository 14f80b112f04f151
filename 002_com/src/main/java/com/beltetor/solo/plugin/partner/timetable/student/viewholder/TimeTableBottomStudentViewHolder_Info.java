package com.beltetor.solo.plugin.partner.timetable.student.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class TimeTableBottomStudentViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "time_table_bottom_student_viewholder";
    }
}
