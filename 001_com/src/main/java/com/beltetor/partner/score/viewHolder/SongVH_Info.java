/*
 * Reports "item_score_select" as the layout name through BaseViewHolderLayoutInfo.
 */
package com.beltetor.partner.score.viewHolder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class SongVH_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "item_score_select";
    }

}
