/*
 * Returns the layout name that matches the layout annotated on ItemChannelRecommendedVH.
 */
package com.beltetor.solo.viewholder;

public final class ItemChannelRecommendedVH_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_item_channel_recommended";
    }
}
