/*
 * Supplies the layout resource name the view-holder framework uses for a teacher table course row.
 */
package com.beltetor.partner.main.teacher.vh;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class TeacherTableCourseVH_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "piano_vh_teacher_table_course";
    }

}
