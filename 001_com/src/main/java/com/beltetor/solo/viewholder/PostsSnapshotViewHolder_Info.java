/*
 * Supplies the layout name vh_posts_snapshot for the three-post row holder.
 */
package com.beltetor.solo.viewholder;

public final class PostsSnapshotViewHolder_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "vh_posts_snapshot";
    }
}
