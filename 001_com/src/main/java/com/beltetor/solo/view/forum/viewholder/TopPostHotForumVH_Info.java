/*
 * Returns the layout name "vh_top_post_hot_forum", the same layout TopPostHotForumVH's annotation
 * references.
 */
package com.beltetor.solo.view.forum.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class TopPostHotForumVH_Info implements BaseViewHolderLayoutInfo{
    @Override
    public String getLayoutName() {
        return "vh_top_post_hot_forum";
    }
}
