/*
 * Displays the pay-way row of the order-confirm screen as its layout defines it, because the
 * constructor looks up no views and bindData writes nothing.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;

import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_order_confirm_pay_way)
public class OrderConfirmPayWayViewHolder extends WaterfallRecyclerViewHolder {


    public OrderConfirmPayWayViewHolder(View itemView, Context ctx) {
        super(itemView);


    }

    @Override
    public void bindData(int position, Object data, Context context) {
    }
}
