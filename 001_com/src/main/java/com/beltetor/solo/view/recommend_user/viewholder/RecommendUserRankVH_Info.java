/*
 * Gives the layout name vh_recommend_user_rank, matching the layout id on RecommendUserRankVH's
 * annotation.
 */
package com.beltetor.solo.view.recommend_user.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class RecommendUserRankVH_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_recommend_user_rank";
    }
}
