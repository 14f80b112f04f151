/*
 * Names the layout resource "vh_item_song" for the song row view holder.
 */
package com.beltetor.partner.score.viewHolder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class ItemSongVH_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "vh_item_song";
    }
}
