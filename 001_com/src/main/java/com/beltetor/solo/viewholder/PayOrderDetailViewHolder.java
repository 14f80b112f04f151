/*
 * Shows the details of one payment record: actual and total amounts, name, type remark, status
 * with a colour, time, an optional coupon row, one row per payment method, and the trade order
 * number. bindData stores the response in a field and fills the views. A click listener set up in
 * the constructor reads that field at click time and, by business type, opens the wallet, a
 * training chapter or a post. The listener therefore acts on whichever record was bound last.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.PayOrderDetailResponse;
import com.beltetor.solo.dto.PayOrderFullDetailResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.selfwidget.ExpandSettingItemView;
import com.beltetor.solo.utils.DateParseUtil;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

import java.util.List;

/**
 * 显示支付详细信息的ViewHolder
 */
@TuoViewHolder(layoutId = R.layout.vh_pay_order_detail, addToViewGroup = true)
public class PayOrderDetailViewHolder extends WaterfallRecyclerViewHolder {
    /**
     * 实际支付
     */
    private TextView tv_payOrderActualPay;
    /**
     * 交易名称
     */
    private TextView tv_payOrderTradeName;
    /**
     * 总金额
     */
    private TextView tv_payOrderAmount;
    /**
     * 交易类型
     */
    private TextView tv_payOrderTradeType;
    /**
     * 支付状态
     */
    private TextView tv_payOrderPayStatus;
    /**
     * 交易时间
     */
    private TextView tv_payOrderTradeTime;
    /**
     * 优惠金额
     */
    private TextView tv_payOrderCouponPay;
    /**
     * 整个优惠金额的容器
     */
    private RelativeLayout rl_payOrderCouponPay_Container;
    /**
     * 支付方式的容器
     */
    private LinearLayout ll_payOrderPayWay;
    /**
     * 交易单号
     */
    private TextView tv_payOrderTradeNum;
    /**
     * Set by bindData and read by the trade-name click listener.
     */
    private PayOrderDetailResponse orderDetailResponse;

    public PayOrderDetailViewHolder(View itemView) {
        super(itemView, false);

        tv_payOrderActualPay = (TextView) itemView.findViewById(R.id.tv_payOrderActualPay);
        tv_payOrderTradeName = (TextView) itemView.findViewById(R.id.tv_payOrderTradeName);
        tv_payOrderAmount = (TextView) itemView.findViewById(R.id.tv_payOrderAmount);
        tv_payOrderTradeType = (TextView) itemView.findViewById(R.id.tv_payOrderTradeType);
        tv_payOrderPayStatus = (TextView) itemView.findViewById(R.id.tv_payOrderPayStatus);
        tv_payOrderTradeTime = (TextView) itemView.findViewById(R.id.tv_payOrderTradeTime);
        tv_payOrderCouponPay = (TextView) itemView.findViewById(R.id.tv_payOrderCouponPay);
        tv_payOrderTradeNum = (TextView) itemView.findViewById(R.id.tv_payOrderTradeNum);
        ll_payOrderPayWay = (LinearLayout) itemView.findViewById(R.id.ll_payOrderPayWay);
        rl_payOrderCouponPay_Container = (RelativeLayout) itemView.findViewById(R.id.rl_payOrderCouponPay_Container);

        itemView.findViewById(R.id.rl_payOrderTradeNameContainer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Business types without a case here do nothing on click. The context used to
                // start activities is inherited from the base holder, since none is declared in
                // this class.
                switch (orderDetailResponse.getBizType()) {
                    case 3:
                        context.startActivity(IntentUtils.redirectToPurse(context));
                        break;
                    case 5:
                        // Type 5 needs a business id and a trainingLevelType entry. The entry is
                        // parsed with Integer.valueOf, so non-numeric text throws
                        // NumberFormatException.
                        if (orderDetailResponse.getBizId() != null && orderDetailResponse.getExtendInfo() != null && orderDetailResponse.getExtendInfo().containsKey("trainingLevelType")) {
                            Integer trainKlineCourseType = Integer.valueOf(orderDetailResponse.getExtendInfo().get("trainingLevelType"));
                            // Levels 2 and 1 both route to the same play page with the business id
                            // as chapter id and a fixed source label; any other level does
                            // nothing.
                            if (trainKlineCourseType == 2) {
                                FRouter.build("/training/pgc_play")
                                        .withLong("trainChapterId", orderDetailResponse.getBizId())
                                        .withString("openSource","交易记录")
                                        .navigation();
                            } else if(trainKlineCourseType == 1){
                                FRouter.build("/training/pgc_play")
                                        .withLong("trainChapterId", orderDetailResponse.getBizId())
                                        .withString("openSource","交易记录")
                                        .navigation();
                            }
                        }
                        break;
                    case 6:
                        // Type 6 opens the post whose id is the business id, and only when that id
                        // is present.
                        if (orderDetailResponse.getBizId() != null) {
                            context.startActivity(IntentUtils.redirectToPostDetail(context, orderDetailResponse.getBizId()));
                        }
                        break;
                    case 8:
                        if (orderDetailResponse.getBizId() != null && orderDetailResponse.getExtendInfo() != null) {
                            String courseId = orderDetailResponse.getExtendInfo().get("courseId");
                            if (StringUtils.isNotEmpty(courseId)) {
                            }
                        }
                        break;
                    case 9:
                    case 10:
                        if (orderDetailResponse.getBizId() != null) {
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        orderDetailResponse = (PayOrderDetailResponse) data;

        // A null actual pay shows a fixed zero-amount string instead of an empty field.
        if (orderDetailResponse.getActualPay() != null) {
            tv_payOrderActualPay.setText(orderDetailResponse.getActualPay().getPriceDesc());
        } else {
            tv_payOrderActualPay.setText("￥0");
        }

        tv_payOrderTradeName.setText(orderDetailResponse.getBizName());

        tv_payOrderTradeType.setText(orderDetailResponse.getRemark());
        tv_payOrderPayStatus.setText(orderDetailResponse.getStatusStr());

        // Statuses -2 and -100 get the red colour, and every other non-null status gets the
        // secondary text colour. A null status instead overwrites the status text set above with
        // an empty string and leaves the colour as it was.
        if (orderDetailResponse.getStatus() != null) {
            if (orderDetailResponse.getStatus() != -2 && orderDetailResponse.getStatus() != -100) {
                tv_payOrderPayStatus.setTextColor(DisplayUtil.getHostColor(R.color.secondaryTextColor));
            } else {
                tv_payOrderPayStatus.setTextColor(DisplayUtil.getHostColor(R.color.redBtnColor));
            }
        } else {
            tv_payOrderPayStatus.setText("");
        }
        // Pay time goes through DateParseUtil's year-month-day hour-minute formatter.
        tv_payOrderTradeTime.setText(DateParseUtil.dateFormatYmdHm(orderDetailResponse.getPayTime()));

        // Unlike actual pay, the total amount has no null branch, so the response must carry it.
        tv_payOrderAmount.setText(orderDetailResponse.getAmount().getPriceDesc());
        // 是否设置优惠
        if (orderDetailResponse.getCouponPay() != null && orderDetailResponse.getCouponPay().getValue() > 0) {
            // The coupon row appears only for a non-null coupon whose value is above zero, shown
            // as a minus sign prepended to its price text; zero or negative values hide the row.
            rl_payOrderCouponPay_Container.setVisibility(View.VISIBLE);
            tv_payOrderCouponPay.setText("-" + orderDetailResponse.getCouponPay().getPriceDesc());
        } else {
            rl_payOrderCouponPay_Container.setVisibility(View.GONE);
        }

        // 不同的支付方式需要显示数额
        if (ListUtils.isNotEmpty(orderDetailResponse.getPayOrderDetailList())) {
            // Rows are cleared in both branches, so a recycled holder never keeps payment-method
            // rows from the previous record.
            ll_payOrderPayWay.removeAllViews();
            ll_payOrderPayWay.setVisibility(View.VISIBLE);
            List<PayOrderFullDetailResponse> orderFullDetailResponses = orderDetailResponse.getPayOrderDetailList();

            int len = orderFullDetailResponses.size();
            // Adds one ExpandSettingItemView per payment method, with the method description on
            // the left, its amount as the text, no divider line, full width, and a top margin from
            // the dp_10 dimension. Two methods give two stacked rows.
            for (int i = 0; i < len; i++) {
                ExpandSettingItemView itemView = new ExpandSettingItemView(ll_payOrderPayWay.getContext());
                itemView.setLeftContent(orderFullDetailResponses.get(i).getPayWayDesc());
                itemView.setLeftTextColor(DisplayUtil.getHostColor(R.color.secondaryTextColor));
                itemView.setLeftTextSize(DisplayUtil.getHostDimensionPixelSize(R.dimen.sp_14));
                itemView.hideLine();
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.topMargin = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_10);
                itemView.setLayoutParams(params);
                // Each entry's amount is read without a null check, so every payment-method entry
                // must carry one.
                itemView.setText(orderFullDetailResponses.get(i).getAmount().getPriceDesc());
                ll_payOrderPayWay.addView(itemView);
            }
        } else {
            ll_payOrderPayWay.removeAllViews();
            ll_payOrderPayWay.setVisibility(View.GONE);
        }

        tv_payOrderTradeNum.setText(orderDetailResponse.getTradeOrderCode());
    }
}
