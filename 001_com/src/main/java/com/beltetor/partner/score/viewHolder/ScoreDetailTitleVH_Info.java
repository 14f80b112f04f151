/*
 * Names the layout resource "vh_score_detail_title" for the score detail header view holder.
 */
package com.beltetor.partner.score.viewHolder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class ScoreDetailTitleVH_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "vh_score_detail_title";
    }
}
