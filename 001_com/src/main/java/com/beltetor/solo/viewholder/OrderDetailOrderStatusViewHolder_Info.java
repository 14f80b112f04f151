/*
 * Reports the layout name matching the order-status holder's annotated layout.
 */
package com.beltetor.solo.viewholder;

public final class OrderDetailOrderStatusViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_order_detail_order_status";
    }
}
