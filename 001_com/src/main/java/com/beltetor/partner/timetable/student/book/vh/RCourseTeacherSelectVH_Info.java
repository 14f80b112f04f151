/*
 * Reports the layout name "vh_rcourse_teacher_select" through BaseViewHolderLayoutInfo to code
 * that looks view holder layouts up by name.
 */
package com.beltetor.partner.timetable.student.book.vh;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class RCourseTeacherSelectVH_Info implements BaseViewHolderLayoutInfo {
  @Override
  public String getLayoutName() {
    return "vh_rcourse_teacher_select";
  }
}
