/*
 * Shows one shipping address in a ShippingAddressWidget with its check box hidden, and opens the
 * edit-address screen for it on tap. The constructor installs a single click listener that reads
 * the addressInfoResponse field. bindData replaces that field and refreshes the widget, so each
 * tap edits whichever address was bound last.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;

import com.beltetor.solo.dto.UserShippingAddressInfoResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.ShippingAddressWidget;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_shipping_address_info)
public class ShippingAddressInfoManageViewHolder extends WaterfallRecyclerViewHolder {
    private ShippingAddressWidget shippingAddressWidget;
    private UserShippingAddressInfoResponse addressInfoResponse;

    public ShippingAddressInfoManageViewHolder(View itemView, final Context context) {
        super(itemView);
        // The layout root itself must be a ShippingAddressWidget, or this cast fails.
        shippingAddressWidget = (ShippingAddressWidget) itemView;
        shippingAddressWidget.setShowCheckBox(false);

        // The context must be a TuoActivity; the edit screen's result comes back to it tagged with
        // request code 114.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TuoActivity) context).startActivityForResult(IntentUtils.redirectToEditShippingAddress(context, addressInfoResponse), 114);
            }
        });
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        addressInfoResponse = (UserShippingAddressInfoResponse) data;
        shippingAddressWidget.setData(addressInfoResponse);
        shippingAddressWidget.refresh();
    }

}
