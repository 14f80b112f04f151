/*
 * Shows a shipping address on an order detail page by passing the bound response to a shared
 * address widget.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;

import com.beltetor.solo.dto.UserShippingAddressInfoResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.ShippingAddressWidget;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_order_detail_shipping_address)
public class OrderDetailShippingAddressViewHolder extends WaterfallRecyclerViewHolder {
    private ShippingAddressWidget shippingAddressWidget;

    public OrderDetailShippingAddressViewHolder(View itemView, Context context) {
        super(itemView);
        shippingAddressWidget = (ShippingAddressWidget) itemView.findViewById(R.id.shipping_address_widget);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // All formatting is left to ShippingAddressWidget; data must be a
        // UserShippingAddressInfoResponse or the cast throws ClassCastException.
        shippingAddressWidget.setData((UserShippingAddressInfoResponse) data);
    }
}
