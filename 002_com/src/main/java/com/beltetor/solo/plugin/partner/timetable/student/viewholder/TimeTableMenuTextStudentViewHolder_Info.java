package com.beltetor.solo.plugin.partner.timetable.student.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class TimeTableMenuTextStudentViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "time_table_menu_text_student_viewholder";
    }
}
