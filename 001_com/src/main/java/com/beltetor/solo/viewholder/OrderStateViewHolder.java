/*
 * Renders one order in an order list: its code, status text, paid amount, first line item and an
 * operations widget. The constructor looks up the views and installs a click listener once.
 * bindData then stores the current order code in a field. The listener outlives individual binds,
 * so it always opens the detail page for the order most recently bound.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.AppHolder;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.dto.TradeOrderDetailResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.OrderItemDetailWidget;
import com.beltetor.solo.selfwidget.OrderOperateWidget;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

/**
 * 管理状态的订单
 */
@TuoViewHolder(layoutId = R.layout.vh_order_sate_content)
public class OrderStateViewHolder extends WaterfallRecyclerViewHolder {
    /**
     * 订单的编号
     */
    private TextView tv_orderStateCode;
    /**
     * 订单的状态
     */
    private TextView tv_orderStateStatus;
    /**
     * 订单的实际支付
     */
    private TextView tv_orderStateActualAmount;
    /**
     * 订单的操作的部分
     */
    private OrderOperateWidget ow_orderStateAction;
    /**
     * 显示订单子商品的信息
     */
    private OrderItemDetailWidget wt_orderItemDetail;
    /**
     * Rewritten on every bind; read only by the item-detail click listener.
     */
    private String ordercode;
    /**
     * Constructor context, used by the click listener to start the detail activity.
     */
    private Context context;

    public OrderStateViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        tv_orderStateCode = (TextView) itemView.findViewById(R.id.orderStateCode);
        tv_orderStateStatus = (TextView) itemView.findViewById(R.id.orderStateStatus);
        tv_orderStateActualAmount = (TextView) itemView.findViewById(R.id.orderStateActulAmount);
        ow_orderStateAction = (OrderOperateWidget) itemView.findViewById(R.id.orderStateAction);
        wt_orderItemDetail = (OrderItemDetailWidget) itemView.findViewById(R.id.orderItemDetail);
        initListener();
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        TradeOrderDetailResponse orderDetailResponse = (TradeOrderDetailResponse) data;
        ordercode = orderDetailResponse.getOrderCode();
        //绑定订单简单信息
        tv_orderStateCode.setText(AppHolder.getApplication()
                .getString(R.string.tradeOrderCode, orderDetailResponse.getOrderCode()));
        tv_orderStateStatus.setText(orderDetailResponse.getOrderStatusDes());
        // A missing amount clears the text rather than leaving a recycled holder showing the
        // previous order's amount.
        if (orderDetailResponse.getAmount() != null) {
            tv_orderStateActualAmount.setText(AppHolder.getApplication()
                    .getString(R.string.tradeOrderActualAmount, orderDetailResponse.getAmount().getPriceDesc()));
        } else {
            tv_orderStateActualAmount.setText("");
        }

        // 商品详细信息
        if (ListUtils.isNotEmpty(orderDetailResponse.getTradeOrderItemResponseList())) {
            // Only the SKU of the first item is shown, even when the order has several; a list
            // that fails ListUtils.isNotEmpty hides the widget.
            wt_orderItemDetail.setData(orderDetailResponse.getTradeOrderItemResponseList().get(0).getItemSkuResponse());
            wt_orderItemDetail.setVisibility(View.VISIBLE);
        } else {
            wt_orderItemDetail.setVisibility(View.GONE);
        }

        // 设置操作
        ow_orderStateAction.setData(orderDetailResponse);
    }

    /**
     * Called once from the constructor. Because the listener reads the ordercode field at click
     * time, it does not need to be reinstalled on rebind.
     */
    private void initListener(){
        wt_orderItemDetail.setClickable(true);
        wt_orderItemDetail.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                context.startActivity(IntentUtils.redirectToOrderDetail(context,ordercode));
            }
        });
    }

}
