package com.beltetor.solo.viewholder;

/**
 * Supplies the same layout name the holder's annotation uses.
 */
public final class CollectPostsViewHolder_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "vh_collect_posts";
    }
}
