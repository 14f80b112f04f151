/*
 * Supplies a view holder's layout by returning the fixed name piano_vh_course_record_header.
 */
package com.beltetor.partner.course.vh;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class CourseRecordHeaderVH_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "piano_vh_course_record_header";
    }

}
