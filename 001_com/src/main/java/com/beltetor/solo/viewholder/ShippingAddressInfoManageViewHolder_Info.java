/*
 * Supplies the layout name "vh_shipping_address_info", which both shipping-address view holders
 * use.
 */
package com.beltetor.solo.viewholder;

/**
 * Auto Generated Code
 */
public final class ShippingAddressInfoManageViewHolder_Info implements BaseViewHolderLayoutInfo {



    @Override
    public String getLayoutName() {

        return "vh_shipping_address_info";
    }
}
