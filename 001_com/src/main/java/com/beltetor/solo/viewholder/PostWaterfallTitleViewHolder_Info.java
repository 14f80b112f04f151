/*
 * Supplies the layout name vh_post_waterfall_title for the title row holder.
 */
package com.beltetor.solo.viewholder;

public final class PostWaterfallTitleViewHolder_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "vh_post_waterfall_title";
    }
}
