/*
 * Returns vh_order_confirm_item_detail, the layout of the order item holder.
 */
package com.beltetor.solo.viewholder;

public final class OrderConfirmItemDetailViewHolder_Info implements BaseViewHolderLayoutInfo {
    public String getLayoutName() {
        return "vh_order_confirm_item_detail";
    }
}
