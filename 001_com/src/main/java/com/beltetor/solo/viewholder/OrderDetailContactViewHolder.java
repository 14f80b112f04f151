/*
 * Shows the contact row on the order detail screen. Tapping the official phone number starts a
 * call through IntentUtils, and binding sets nothing.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_order_detail_contact)
public class OrderDetailContactViewHolder extends WaterfallRecyclerViewHolder {

    /**
     * The phone view is kept only in a local variable because the listener attached here is all
     * the holder needs from it.
     */
    public OrderDetailContactViewHolder(View itemView, final Context ctx) {
        super(itemView);
        TextView tv_offical_phone = (TextView) itemView.findViewById(R.id.tv_offical_phone);
        tv_offical_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.callOffical(ctx);
            }
        });
    }

    @Override
    public void bindData(int position, Object data, Context context) {

    }
}
