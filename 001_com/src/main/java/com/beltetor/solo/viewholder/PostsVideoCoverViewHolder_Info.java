/*
 * Returns the layout name that matches the cover holder's layout id.
 */
package com.beltetor.solo.viewholder;

public final class PostsVideoCoverViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_post_video_cover";
    }
}
