/*
 * Shows an order's remark as plain text in a single TextView.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

/**
 * 订单详情页面展示订单备注的展示
 */
@TuoViewHolder(layoutId = R.layout.vh_order_detail_remark)
public class OrderDetailRemarkViewHolder extends WaterfallRecyclerViewHolder {
    private TextView tv_remark;

    public OrderDetailRemarkViewHolder(View itemView, Context context) {
        super(itemView);
        tv_remark = (TextView) itemView.findViewById(R.id.tv_remark);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // The bound data is expected to be the remark string itself; any other type fails the cast
        // with a ClassCastException.
        tv_remark.setText((String) data);
    }
}
