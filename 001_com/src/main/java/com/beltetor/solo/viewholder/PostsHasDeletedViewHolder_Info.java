/*
 * Supplies the layout name vh_posts_has_deleted for the deleted post row.
 */
package com.beltetor.solo.viewholder;

public final class PostsHasDeletedViewHolder_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "vh_posts_has_deleted";
    }
}
