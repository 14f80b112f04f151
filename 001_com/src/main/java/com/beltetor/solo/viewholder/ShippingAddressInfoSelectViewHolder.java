/*
 * Shows one shipping address, with the widget's arrow hidden, as a choice in a picker screen.
 * Tapping the row hands the address last passed to bindData back to the calling activity under the
 * "addressInfo" extra with RESULT_OK, then finishes the host activity. The click listener is
 * created once in the constructor and reads the field that bindData overwrites on every rebind.
 */
package com.beltetor.solo.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.beltetor.solo.dto.UserShippingAddressInfoResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.ShippingAddressWidget;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_shipping_address_info)
public class ShippingAddressInfoSelectViewHolder extends WaterfallRecyclerViewHolder {
    private ShippingAddressWidget shippingAddressWidget;
    private UserShippingAddressInfoResponse addressInfoResponse;

    public ShippingAddressInfoSelectViewHolder(View itemView, final Context context) {
        super(itemView);
        shippingAddressWidget = (ShippingAddressWidget) itemView;
        shippingAddressWidget.setShowArrow(false);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context must be the hosting TuoActivity; setResult comes before finish so
                // that the caller receives the chosen address.
                TuoActivity activity = ((TuoActivity) context);
                Intent intent = new Intent();
                intent.putExtra("addressInfo", addressInfoResponse);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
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
