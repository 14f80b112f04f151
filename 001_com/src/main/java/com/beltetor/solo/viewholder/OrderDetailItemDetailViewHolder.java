/*
 * Renders the goods and money summary of an order detail from a TradeOrderDetailResponse. bindData
 * shows the first order item in an OrderItemDetailWidget and makes it open that item's detail
 * page. assembly converts the item into the ItemSkuResponse shape that the widget takes. bindData
 * then writes the items total, the fee of the first logistics order, each discount row that has an
 * amount, and the actual payment. A discount row is hidden only when its amount is null.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.dto.ItemSkuResponse;
import com.beltetor.solo.dto.LogisticsOrderResponse;
import com.beltetor.solo.dto.Money;
import com.beltetor.solo.dto.TradeOrderDetailResponse;
import com.beltetor.solo.dto.TradeOrderItemResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.OrderItemDetailWidget;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_order_detail_item_detail)
public class OrderDetailItemDetailViewHolder extends WaterfallRecyclerViewHolder {
    private OrderItemDetailWidget widget_order_item_detail;
    private TextView tv_total_price;
    private TextView tv_item_promotion_price;
    private TextView tv_order_promotion_price;
    private TextView tv_logistics_price;
    private TextView tv_actual_payment_price;

    private LinearLayout ll_item_promotion_price_container;
    private LinearLayout ll_order_promotion_price_container;
    private LinearLayout ll_point_deduction_container;

    private TextView tv_point_deduction_price;

    /**
     * Holds the response from the latest bindData call and is replaced on every bind.
     */
    private TradeOrderDetailResponse orderDetailResponse;

    public OrderDetailItemDetailViewHolder(View itemView, Context ctx) {
        super(itemView);

        widget_order_item_detail = (OrderItemDetailWidget) itemView.findViewById(R.id.widget_order_item_detail);
        tv_total_price = (TextView) itemView.findViewById(R.id.tv_total_price);
        tv_item_promotion_price = (TextView) itemView.findViewById(R.id.tv_item_promotion_price);
        tv_order_promotion_price = (TextView) itemView.findViewById(R.id.tv_order_promotion_price);
        // The field name and the view id are spelled differently; the id must keep the spelling
        // used in the layout.
        tv_logistics_price = (TextView) itemView.findViewById(R.id.tv_logisitcs_price);
        tv_actual_payment_price = (TextView) itemView.findViewById(R.id.tv_actual_payment_price);
        ll_item_promotion_price_container = (LinearLayout) itemView.findViewById(R.id.ll_item_promotion_price_container);
        ll_order_promotion_price_container = (LinearLayout) itemView.findViewById(R.id.ll_order_promotion_price_container);
        ll_point_deduction_container = (LinearLayout) itemView.findViewById(R.id.ll_point_deduction_container);
        tv_point_deduction_price = (TextView) itemView.findViewById(R.id.tv_point_deduction_price);
    }

    @Override
    public void bindData(int position, Object data, final Context context) {
        orderDetailResponse = (TradeOrderDetailResponse) data;
        // Only the first item is shown, even when the list holds several. With an empty or null
        // list, the widget keeps whatever it showed before, including its click listener.
        if (ListUtils.isNotEmpty(orderDetailResponse.getTradeOrderItemResponseList())) {
            final TradeOrderItemResponse itemResponse = orderDetailResponse.getTradeOrderItemResponseList().get(0);
            widget_order_item_detail.setData(assembly(itemResponse));
            widget_order_item_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each bind replaces the listener, so a click opens the item from the latest
                    // bind. The third argument is passed to IntentUtils unchanged.
                    context.startActivity(IntentUtils.redirectToItemDetail(itemResponse.getItemId(), context, "购物车"));
                }
            });
        }

        //总价
        tv_total_price.setText(orderDetailResponse.getOrderItemsAmount().getPriceDesc());

        //物流费用
        if (ListUtils.isNotEmpty(orderDetailResponse.getLogisticsOrderResponseList())) {
            // Only the first logistics order's fee is shown. A missing list and a null fee both
            // display ￥0.
            LogisticsOrderResponse logisticsOrderResponse = orderDetailResponse.getLogisticsOrderResponseList().get(0);
            Money logisticsFee = logisticsOrderResponse.getLogisticsFee();
            if (logisticsFee != null) {
                tv_logistics_price.setText(logisticsFee.getPriceDesc());
            } else {
                tv_logistics_price.setText("￥0");
            }
        } else {
            tv_logistics_price.setText("￥0");
        }

        //平台商品折扣
        if (orderDetailResponse.getOrderItemsPromotionTotalAmount() != null) {
            ll_item_promotion_price_container.setVisibility(View.VISIBLE);
            // setText followed by append builds the minus sign plus the price text. For example, a
            // price text of ￥5 reads -￥5.
            tv_item_promotion_price.setText("-");
            tv_item_promotion_price.append(orderDetailResponse.getOrderItemsPromotionTotalAmount().getPriceDesc());
        } else {
            ll_item_promotion_price_container.setVisibility(View.GONE);
        }

        //下单时候的优惠折扣
        if (orderDetailResponse.getOrderPromotionTotalAmount() != null) {
            ll_order_promotion_price_container.setVisibility(View.VISIBLE);
            tv_order_promotion_price.setText("-");
            tv_order_promotion_price.append(orderDetailResponse.getOrderPromotionTotalAmount().getPriceDesc());
        } else {
            ll_order_promotion_price_container.setVisibility(View.GONE);
        }

        // The points row follows the same null-only rule.
        if (orderDetailResponse.getPointsDeductionAmount() != null) {
            ll_point_deduction_container.setVisibility(View.VISIBLE);
            tv_point_deduction_price.setText("-");
            tv_point_deduction_price.append(orderDetailResponse.getPointsDeductionAmount().getPriceDesc());
        } else {
            ll_point_deduction_container.setVisibility(View.GONE);
        }

        // With a null amount the text is left as it was, so a recycled view can keep the previous
        // order's payment.
        if (orderDetailResponse.getAmount() != null) {
            tv_actual_payment_price.setText(orderDetailResponse.getAmount().getPriceDesc());
        }
    }

    /**
     * Copies what the widget needs into a new ItemSkuResponse. The SKU id becomes its id, the
     * single item picture becomes a one-element picture list, and the after-promotion price
     * becomes its ump price.
     */
    public ItemSkuResponse assembly(TradeOrderItemResponse itemResponse) {
        ItemSkuResponse result = new ItemSkuResponse();
        result.setQuantity(itemResponse.getQuantity());
        result.setItemId(itemResponse.getItemId());
        result.setItemName(itemResponse.getItemName());
        result.setPics(ListUtils.asList(itemResponse.getItemPic()));
        result.setId(itemResponse.getItemSkuId());
        result.setItemSkuSpecsDescs(itemResponse.getItemSpecs());
        result.setPrice(itemResponse.getPrice());
        result.setUmpPrice(itemResponse.getAfterPromotionPrice());
        return result;
    }
}
