/*
 * Shows one pay-order log row and opens that order's detail screen on a click. bindData fills the
 * money, remark and formatted creation time into views inherited from PurchaseLogListViewHolder,
 * and stores the log id as the tag of the root container. onClick reads that tag back, so the
 * click only works after bindData has run.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.dto.PayOrderLogResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.DateParseUtil;
import com.beltetor.solo.utils.IntentUtils;

/**
 * 支付订单日志
 */
@TuoViewHolder(addToViewGroup = true, layoutId = R.layout.layout_item_pay_order_log)
public class PayOrderLogViewHolder extends PurchaseLogListViewHolder {
    private TextView tv_refund;//退款按钮

    public PayOrderLogViewHolder(View itemView) {
        super(itemView);
        tv_refund = (TextView) itemView.findViewById(R.id.tv_refund);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        PayOrderLogResponse orderDetailResponse = (PayOrderLogResponse) data;

        tv_money.setText(orderDetailResponse.getAmountModified().getPriceDesc());
        tv_remark.setText(orderDetailResponse.getRemark());
        tv_dateTime.setText(DateParseUtil.dateFormateYmdHm(orderDetailResponse.getGmtCreate()));
        rl_rootContainer.setTag(orderDetailResponse.getId());

        // The refund view is shown only when the status is present and equals -2. A null status
        // hides it, and the null check stops the boxed comparison from unboxing null.
        if (orderDetailResponse.getPayOrderStatus() != null && orderDetailResponse.getPayOrderStatus() == -2) {
            tv_refund.setVisibility(View.VISIBLE);
        } else {
            tv_refund.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Views without a tag are ignored. The cast expects the long id stored by bindData.
        if (v.getTag() != null) {
            long logId = (long) v.getTag();
            context.startActivity(IntentUtils.redirectToPayOrderDetailActivity(context, logId));
        }
    }
}
