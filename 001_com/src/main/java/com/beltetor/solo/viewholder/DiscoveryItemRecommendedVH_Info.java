/*
 * Supplies the layout name for DiscoveryItemRecommendedVH, matching the layout in its annotation.
 */
package com.beltetor.solo.viewholder;

/**
 * 布局信息
 *
 * @see BaseViewHolderLayoutInfo
 */
public final class DiscoveryItemRecommendedVH_Info implements BaseViewHolderLayoutInfo{
    
    @Override
    public String getLayoutName() {
        return  "vh_discover_item_recommended";
    }
}
