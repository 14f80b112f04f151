/*
 * Reports the layout name matching the order-list holder's annotated layout.
 */
package com.beltetor.solo.viewholder;

public final class OrderStateViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_order_sate_content";
    }
}
