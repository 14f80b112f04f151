/*
 * Supplies the layout name "vh_teacher_center_head_old", matching TeacherCenterHeadViewHolder's
 * annotated layout.
 */
package com.beltetor.solo.viewholder;

/**
 * Auto Generated Code
 */
public final class TeacherCenterHeadViewHolder_Info implements BaseViewHolderLayoutInfo {



    @Override
    public String getLayoutName() {

        return "vh_teacher_center_head_old";
    }
}
