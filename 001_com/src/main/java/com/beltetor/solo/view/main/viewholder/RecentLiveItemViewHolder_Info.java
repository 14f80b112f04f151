/*
 * Supplies the layout name matching RecentLiveItemViewHolder's annotated layout resource,
 * recent_live_item_vh.
 */
package com.beltetor.solo.view.main.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class RecentLiveItemViewHolder_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "recent_live_item_vh";
    }
}
