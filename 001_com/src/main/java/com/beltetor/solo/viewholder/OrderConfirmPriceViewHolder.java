/*
 * Fills the price breakdown row on the order confirmation list from an
 * OrderConfirmInnerFragment.VO: the original total, the item-level and order-level promotion
 * discounts, a points deduction and the logistics fee. The constructor looks up every view once.
 * Each bindData call casts its argument to the VO, stores it, and sets text and visibility again.
 * A discount row is shown, with a leading minus sign, only when its amount is present and
 * non-zero; otherwise it is hidden, so a recycled row does not keep an earlier value.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.view.order.OrderConfirmInnerFragment;

/**
 * The annotation ties this holder to vh_order_confirm_price, the same name returned by
 * OrderConfirmPriceViewHolder_Info.
 */
@TuoViewHolder(layoutId = R.layout.vh_order_confirm_price)
public class OrderConfirmPriceViewHolder extends WaterfallRecyclerViewHolder {
    private TextView tv_total_price;
    private TextView tv_item_promotion_price;
    private TextView tv_order_promotion_price;
    private TextView tv_logisitcs_price;
    private TextView tv_in_point_promotion_price;

    private RelativeLayout rl_in_point_promotion_container;
    private RelativeLayout rl_item_promotion_container;
    private RelativeLayout rl_order_promotion_container;

    /**
     * Holds the VO from the latest bindData call; it is replaced on every bind and read only
     * within that bind.
     */
    private OrderConfirmInnerFragment.VO data;

    public OrderConfirmPriceViewHolder(View view, Context ctx) {
        super(view);
        tv_total_price = (TextView) view.findViewById(R.id.tv_total_price);
        tv_item_promotion_price = (TextView) view.findViewById(R.id.tv_item_promotion_price);
        tv_order_promotion_price = (TextView) view.findViewById(R.id.tv_order_promotion_price);
        tv_logisitcs_price = (TextView) view.findViewById(R.id.tv_logisitcs_price);
        tv_in_point_promotion_price = (TextView) view.findViewById(R.id.tv_in_point_promotion_price);

        rl_in_point_promotion_container = (RelativeLayout) view.findViewById(R.id.rl_in_point_promotion_container);
        rl_item_promotion_container = (RelativeLayout) view.findViewById(R.id.rl_item_promotion_container);
        rl_order_promotion_container = (RelativeLayout) view.findViewById(R.id.rl_order_promotion_container);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        this.data = (OrderConfirmInnerFragment.VO) data;

        //显示下单前原始的总金额
        tv_total_price.setText(this.data.orderItemsAmount.getPriceDesc());

        //显示下单商品时候的优惠活动
        if (this.data.itemPromotionTotalAmount != null && this.data.itemPromotionTotalAmount.getValue().doubleValue() != 0) {
            rl_item_promotion_container.setVisibility(View.VISIBLE);
            tv_item_promotion_price.setText("-" + this.data.itemPromotionTotalAmount.getPriceDesc());
        } else {
            rl_item_promotion_container.setVisibility(View.GONE);
        }

        //显示下单时候的优惠活动
        if (this.data.orderPromotionTotalAmount != null && this.data.orderPromotionTotalAmount.getValue().doubleValue() != 0) {
            rl_order_promotion_container.setVisibility(View.VISIBLE);
            tv_order_promotion_price.setText("-" + this.data.orderPromotionTotalAmount.getPriceDesc());
        } else {
            rl_order_promotion_container.setVisibility(View.GONE);
        }

        //显示是否使用了积分抵扣
        if (this.data.isUsePointDeduction && this.data.pointsDeductionAmount != null && this.data.pointsDeductionAmount.getValue().doubleValue() != 0) {
            rl_in_point_promotion_container.setVisibility(View.VISIBLE);
            tv_in_point_promotion_price.setText("-" + this.data.pointsDeductionAmount.getPriceDesc());
        } else {
            rl_in_point_promotion_container.setVisibility(View.GONE);
        }

        // The logistics row has no hidden state, so its text is set on every bind whatever the
        // discounts are.
        tv_logisitcs_price.setText(this.data.logisticsFee.getPriceDesc());
    }
}
