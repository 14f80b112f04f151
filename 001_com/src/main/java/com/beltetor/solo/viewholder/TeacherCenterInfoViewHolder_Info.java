/*
 * Supplies the layout name "vh_teacher_center_info", matching TeacherCenterInfoViewHolder's
 * annotated layout.
 */
package com.beltetor.solo.viewholder;

/**
 * Auto Generated Code
 */
public final class TeacherCenterInfoViewHolder_Info implements BaseViewHolderLayoutInfo {



    @Override
    public String getLayoutName() {

        return "vh_teacher_center_info";
    }
}
