/*
 * Gives BaseViewHolderLayoutInfo the layout name vh_order_detail_logistics_info for
 * OrderDetailLogisticsInfoViewHolder.
 */
package com.beltetor.solo.viewholder;

public final class OrderDetailLogisticsInfoViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_order_detail_logistics_info";
    }
}
