/*
 * Supplies the layout name "vh_single_course_item", matching SingleCourseItemViewHolder's
 * annotated layout.
 */
package com.beltetor.solo.viewholder;

/**
 * Auto Generated Code
 */
public final class SingleCourseItemViewHolder_Info implements BaseViewHolderLayoutInfo {



    @Override
    public String getLayoutName() {

        return "vh_single_course_item";
    }
}
