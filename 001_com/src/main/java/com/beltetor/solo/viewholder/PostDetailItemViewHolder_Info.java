/*
 * Returns the layout name "vh_post_detail_item".
 */
package com.beltetor.solo.viewholder;

public final class PostDetailItemViewHolder_Info implements BaseViewHolderLayoutInfo{
    @Override
    public String getLayoutName() {
        return "vh_post_detail_item";
    }
}
