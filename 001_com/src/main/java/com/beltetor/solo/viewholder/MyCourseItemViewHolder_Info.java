/*
 * Returns common_item_course, the layout the course row holder is annotated with.
 */
package com.beltetor.solo.viewholder;

public final class MyCourseItemViewHolder_Info implements BaseViewHolderLayoutInfo {
    public String getLayoutName() {
        return "common_item_course";
    }
}
