/*
 * Supplies the layout name vh_posts_extend_detail for the post card holder.
 */
package com.beltetor.solo.viewholder;

public final class PostsExtendDetailViewHolder_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "vh_posts_extend_detail";
    }
}
