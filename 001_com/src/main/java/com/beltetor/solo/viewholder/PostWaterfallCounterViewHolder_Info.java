/*
 * Supplies the layout name vh_post_waterfall_counter, which matches the counter holder's annotated
 * layout.
 */
package com.beltetor.solo.viewholder;

public final class PostWaterfallCounterViewHolder_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "vh_post_waterfall_counter";
    }
}
