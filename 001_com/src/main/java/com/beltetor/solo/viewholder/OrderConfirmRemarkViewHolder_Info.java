/*
 * Gives BaseViewHolderLayoutInfo the layout name vh_order_confirm_remark for
 * OrderConfirmRemarkViewHolder.
 */
package com.beltetor.solo.viewholder;

public final class OrderConfirmRemarkViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_order_confirm_remark";
    }
}
