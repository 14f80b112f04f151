/*
 * Holds the order confirmation remark row: an editable remark field and an official phone number
 * that starts a call through IntentUtils when tapped. Binding sets nothing, so the remark field
 * keeps whatever was typed into this view.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.TuoEditText;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_order_confirm_remark)
public class OrderConfirmRemarkViewHolder extends WaterfallRecyclerViewHolder {

    private TuoEditText et_remark_input;
    private TextView tv_offical_phone;

    /**
     * ctx is final so that the click listener can capture it. The listener is attached once here,
     * not on every bind.
     */
    public OrderConfirmRemarkViewHolder(View itemView, final Context ctx) {
        super(itemView);
        et_remark_input = (TuoEditText) itemView.findViewById(R.id.et_remark_input);
        tv_offical_phone = (TextView) itemView.findViewById(R.id.tv_offical_phone);

        tv_offical_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.callOffical(ctx);
            }
        });
    }

    /**
     * The body is empty because no view in this row depends on the bound item.
     */
    @Override
    public void bindData(int position, Object data, Context context) {

    }
}
