/*
 * Returns vh_order_confirm_pay_way, the layout of the pay-way holder.
 */
package com.beltetor.solo.viewholder;

public final class OrderConfirmPayWayViewHolder_Info implements BaseViewHolderLayoutInfo {
    public String getLayoutName() {
        return "vh_order_confirm_pay_way";
    }
}
