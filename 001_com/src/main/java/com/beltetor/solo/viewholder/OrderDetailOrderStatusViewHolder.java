/*
 * Shows an order's status text and, depending on the numeric status code, either a refund progress
 * tree or a close reason panel. bindData reads the code and sets a description for codes 0 to 3,
 * 100 and 101. For code 100, and for 101 with refund info, it hands the extend-info map to
 * showRefundProgress. That method fills the status widget with three fixed nodes and selects the
 * current one from the refundStatus entry.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.solo.dto.TradeOrderDetailResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.TuoOrderStatusWidget;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

import java.util.Map;

/**
 * 依据订单状态显示不同的状态
 * T = 101退款关闭需要显示关闭理由
 * T = 100退款中显示状态树
 * T = 普通状态显示文字
 */
@TuoViewHolder(layoutId = R.layout.vh_order_detail_order_status)
public class OrderDetailOrderStatusViewHolder extends WaterfallRecyclerViewHolder {
    /**
     * 显示退款状态
     */
    private TuoOrderStatusWidget widget_order_status;
    /**
     * 显示退款关闭的理由
     */
    private TextView tv_order_status_close_reason;
    /**
     * 退款关闭理由的Container
     */
    private RelativeLayout ll_order_status_close_reason_container;
    /**
     * 显示订单状态的文字
     */
    private TextView tv_order_status_desc;
    /**
     * Last bound response, compared by reference so that rebinding the same object is skipped.
     */
    private TradeOrderDetailResponse orderDetailResponse;

    public OrderDetailOrderStatusViewHolder(View itemView, Context context) {
        super(itemView);

        widget_order_status = (TuoOrderStatusWidget) itemView.findViewById(R.id.widget_order_status);
        tv_order_status_close_reason = (TextView) itemView.findViewById(R.id.tv_order_status_close_reason);
        ll_order_status_close_reason_container = (RelativeLayout) itemView.findViewById(R.id.ll_order_status_close_reason_container);
        tv_order_status_desc = (TextView) itemView.findViewById(R.id.tv_order_status_desc);

    }

    /**
     * The body runs only when the incoming object is a different instance from the one last bound.
     * Passing the same object again changes nothing, even if its fields were changed in between.
     * The status widget is emptied before each new bind.
     */
    @Override
    public void bindData(int position, Object data, Context context) {
        // 防止多次绑定
        if (orderDetailResponse == null || orderDetailResponse != data) {
            // 先移除所有的widget_order_status的存在
            widget_order_status.removeAllViews();
            orderDetailResponse = (TradeOrderDetailResponse) data;

            int orderStatus = orderDetailResponse.getStatus();
            Map<String, String> extInfo = orderDetailResponse.getExtendInfo();

            switch (orderStatus) {
                //待付款
                case 0:
                    tv_order_status_desc.setText("待付款");
                    break;

                //待发货
                case 1:
                    tv_order_status_desc.setText("待发货");
                    break;
                //待收货
                case 2:
                    tv_order_status_desc.setText("待收货");
                    break;
                //交易完成
                case 3:
                    tv_order_status_desc.setText("交易完成");
                    break;
                //退款中
                case 100:
                    tv_order_status_desc.setText("处理中");

                    showRefundProgress(extInfo);
                    break;
                //退款关闭
                case 101:
                    tv_order_status_desc.setText("订单关闭");

                    // Code 101 always shows the reason panel; a missing map or a missing
                    // closeReason key shows the placeholder text below instead.
                    ll_order_status_close_reason_container.setVisibility(View.VISIBLE);
                    if (extInfo != null && extInfo.containsKey("closeReason")) {
                        tv_order_status_close_reason.setText(extInfo.get("closeReason"));
                    } else {
                        tv_order_status_close_reason.setText("无");
                    }

                    // getHasRefundInfo is a boxed Boolean, so the null check comes first to avoid
                    // an unboxing NullPointerException; null and false both skip the progress
                    // tree.
                    if (orderDetailResponse.getHasRefundInfo() != null && orderDetailResponse.getHasRefundInfo() == true) {
                        // 正在退款的话，需要显示退款状态
                        showRefundProgress(extInfo);
                    }
                    break;
            }
        }
    }


    /**
     * 显示退款状态树
     */
    private void showRefundProgress(Map<String, String> extInfo) {
        // Nothing is shown when the map is null or lacks refundStatus, so the widget keeps
        // whatever visibility it had.
        if (extInfo != null && extInfo.containsKey("refundStatus")) {
            widget_order_status.setVisibility(View.VISIBLE);
            widget_order_status.setNodes(new String[]{"受理退款申请", "退款处理中...", "退款成功"});
            //根据退款状态来显示状态树
            int currentNode = Integer.parseInt(extInfo.get("refundStatus"));
            // refundStatus is parsed as an int and passed as the index into the three nodes; a
            // non-numeric value makes Integer.parseInt throw NumberFormatException.
            widget_order_status.setCurrentIndex(currentNode);
        }
    }
}
