/*
 * Implements BaseViewHolderLayoutInfo by returning the fixed layout name item_post_recommend_list.
 */
package com.beltetor.solo.viewholder;

public final class MorePostRecommendItemVH_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "item_post_recommend_list";
    }
}
