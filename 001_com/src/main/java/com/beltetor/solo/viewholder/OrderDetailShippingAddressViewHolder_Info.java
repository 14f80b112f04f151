/*
 * Reports the layout name matching the shipping-address holder's annotated layout.
 */
package com.beltetor.solo.viewholder;

public final class OrderDetailShippingAddressViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_order_detail_shipping_address";
    }
}
