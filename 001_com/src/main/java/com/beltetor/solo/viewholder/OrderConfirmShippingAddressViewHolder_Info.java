/*
 * Gives BaseViewHolderLayoutInfo the layout name vh_order_confirm_shipping_address for
 * OrderConfirmShippingAddressViewHolder.
 */
package com.beltetor.solo.viewholder;

public final class OrderConfirmShippingAddressViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_order_confirm_shipping_address";
    }
}
