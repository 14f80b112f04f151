/*
 * Supplies the layout name "vh_shipping_address_info", the layout
 * ShippingAddressInfoSelectViewHolder is annotated with.
 */
package com.beltetor.solo.viewholder;

/**
 * Auto Generated Code
 */
public final class ShippingAddressInfoSelectViewHolder_Info implements BaseViewHolderLayoutInfo {



    @Override
    public String getLayoutName() {

        return "vh_shipping_address_info";
    }
}
