/*
 * Supplies the layout name vh_teacher_center_manage for TeacherCenterManagerVH.
 */
package com.beltetor.solo.viewholder;

public final class TeacherCenterManagerVH_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "vh_teacher_center_manage";
    }
}
