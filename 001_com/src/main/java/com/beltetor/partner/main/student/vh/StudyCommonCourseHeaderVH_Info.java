/*
 * Supplies the layout resource name the view-holder framework uses for a common-course header row.
 */
package com.beltetor.partner.main.student.vh;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class StudyCommonCourseHeaderVH_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "piano_vh_study_common_course_header";
    }

}
