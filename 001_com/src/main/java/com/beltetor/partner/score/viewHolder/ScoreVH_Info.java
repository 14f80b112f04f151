/*
 * Names the layout resource "vh_score" for the score row view holder.
 */
package com.beltetor.partner.score.viewHolder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class ScoreVH_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "vh_score";
    }
}
