/*
 * Supplies the layout name string for PostWaterfallBestCounterViewHolder, matching the layout in
 * its annotation.
 */
package com.beltetor.solo.viewholder;

public final class PostWaterfallBestCounterViewHolder_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "vh_post_waterfall_best_counter";
    }
}
