/*
 * Supplies the layout name vh_top_page_course for TopPageCourseViewHolder.
 */
package com.beltetor.solo.viewholder;

public final class TopPageCourseViewHolder_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "vh_top_page_course";
    }
}
