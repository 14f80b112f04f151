/*
 * Shows the action buttons for a trade order and runs the matching server call when one is tapped.
 * setData reads the order's status and picks the buttons: status 0 offers pay and cancel, status 2
 * offers confirm receipt, and any other status hides the whole widget. onClick checks the status
 * again. Cancel and confirm then go through a confirmation dialog to TradeOrderManager, while pay
 * first asks the manager for a pre-pay result and hands it to a payment model from
 * ThirdPayFactory. Results reach the rest of the app as an OrderOperateEvent posted on the event
 * bus. The hosting context must be a TuoActivity, which is used for dialogs, progress and
 * navigation.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.solo.dto.TradeOrderDetailResponse;
import com.beltetor.solo.dto.TradeOrderPaySuccessResponse;
import com.beltetor.solo.dto.TradeOrderPrePayRequest;
import com.beltetor.solo.dto.TradeOrderPrePayResponse;
import com.beltetor.solo.event.OrderOperateEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.TradeOrderManager;
import com.beltetor.solo.pay.PayCallback;
import com.beltetor.solo.pay.ThirdPayAbstractModel;
import com.beltetor.solo.pay.ThirdPayFactory;
import com.beltetor.solo.utils.DialogUtil;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.TuoActivity;

/**
 * 订单状态操作组件
 */
public class OrderOperateWidget extends LinearLayout implements View.OnClickListener {

    private TextView tv_confirm_order;
    private TextView tv_cancel_order;

    private TradeOrderManager tradeOrderManager;

    /**
     * These are copied from the last setData call. onClick and the request callbacks read them
     * when they run, so they see the most recently bound order.
     */
    private String orderCode;
    private Integer orderStatus;
    private TradeOrderDetailResponse data;

    /**
     * This callback is created on the first pay tap and then reused, while the cancel and confirm
     * callbacks are built once in init.
     */
    private OkHttpRequestCallBack<TradeOrderPrePayResponse> prePayCallback;
    private OkHttpRequestCallBack<Void> cancelCallback;
    private OkHttpRequestCallBack<Void> confirmCallback;

    private TuoActivity activity;

    /**
     * When true, the host activity is finished after a payment succeeds or after the payment
     * failure dialog is closed.
     */
    private boolean finishAfterPay;

    private View widget;

    public void setFinishAfterPay(boolean finishAfterPay) {
        this.finishAfterPay = finishAfterPay;
    }

    public TradeOrderDetailResponse getData() {
        return data;
    }

    /**
     * Must be called after construction with a non-null response whose status is set, because the
     * switch unboxes the Integer status. For example, status 2 hides the cancel button and
     * relabels the confirm button as confirm receipt. A later call with status 0 makes the cancel
     * button visible again, which is why case 0 sets its visibility explicitly.
     */
    public void setData(TradeOrderDetailResponse data) {
        this.data = data;
        this.orderCode = data.getOrderCode();
        this.orderStatus = data.getStatus();
        switch (orderStatus) {
            case 0:
                tv_confirm_order.setText("去付款");
                tv_cancel_order.setText("取消订单");
                tv_cancel_order.setVisibility(VISIBLE);
                widget.setVisibility(VISIBLE);
                break;
            case 2:
                tv_confirm_order.setText("确认收货");
                tv_cancel_order.setVisibility(GONE);
                widget.setVisibility(VISIBLE);
                break;
            default:
                widget.setVisibility(GONE);
                break;
        }

    }

    public OrderOperateWidget(Context context) {
        super(context);
        init(context, null);
    }

    public OrderOperateWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public OrderOperateWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Shared by all constructors. Outside the layout editor the context is cast to TuoActivity, so
     * the widget must be placed in such an activity.
     */
    private void init(Context context, AttributeSet attrs) {
        tradeOrderManager = TradeOrderManager.getInstance();
        // Inflating with this as root and attaching returns this. So widget is the component
        // itself, and hiding it hides everything.
        widget = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.self_order_operate_widget, this);
        if (!widget.isInEditMode()) {
            activity = (TuoActivity) context;
        }
        tv_confirm_order = (TextView) widget.findViewById(R.id.tv_confirm_order);
        tv_cancel_order = (TextView) widget.findViewById(R.id.tv_cancel_order);
        tv_confirm_order.setOnClickListener(this);
        tv_cancel_order.setOnClickListener(this);
        if (attrs != null) {//参数控制
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.order_operate_widget);

            int divideWidth = (int) typedArray.getDimension(R.styleable.order_operate_widget_btn_divide_width, 0);
            int btnWidth = (int) typedArray.getDimension(R.styleable.order_operate_widget_btn_width, 0);
            typedArray.recycle();
            // A non-zero btn_width gives both buttons a fixed width. Weight is reset to 0 so the
            // LinearLayout does not size them by weight instead. For example, a btn_width of 80dp
            // makes each button 80dp wide whatever the widget's width.
            if (btnWidth != 0) {
                LinearLayout.LayoutParams cancelLp = (LinearLayout.LayoutParams) tv_cancel_order.getLayoutParams();
                cancelLp.width = btnWidth;
                cancelLp.weight = 0;
                tv_cancel_order.setLayoutParams(cancelLp);

                LinearLayout.LayoutParams confirmLp = (LinearLayout.LayoutParams) tv_confirm_order.getLayoutParams();
                confirmLp.width = btnWidth;
                confirmLp.weight = 0;
                tv_confirm_order.setLayoutParams(confirmLp);
            }

            // btn_divide_width becomes the right margin of the cancel button. A value of 0 leaves
            // the margin from the layout file.
            if (divideWidth != 0) {
                LinearLayout.LayoutParams cancelLp = (LinearLayout.LayoutParams) tv_cancel_order.getLayoutParams();
                cancelLp.rightMargin = divideWidth;
                tv_cancel_order.setLayoutParams(cancelLp);
            }
        }
        // The callbacks need the activity, so none are created in the layout editor preview.
        if (!widget.isInEditMode()) {
            this.cancelCallback = new OkHttpRequestCallBack<Void>(activity) {
                @Override
                public void onBizSuccess(Void data) {
                    // Event type 1 carries the order code as read when the reply arrives, not when
                    // the request was sent.
                    OrderOperateEvent event = new OrderOperateEvent(1, orderCode);
                    EventBusUtil.post(event);
                }
            };

            // This listener is shared by cancel and confirm. It hides the progress their dialogs
            // showed before the result is handled.
            OkHttpRequestCallBackBase.BeforeCallbackListener beforeCallbackListener = new OkHttpRequestCallBackBase.BeforeCallbackListener() {
                @Override
                public void execute(TuoResult responseResult) {
                    activity.hideProgress();
                }
            };

            this.cancelCallback.addBeforeCallbackListener(beforeCallbackListener);

            this.confirmCallback = new OkHttpRequestCallBack<Void>(activity) {
                @Override
                public void onBizSuccess(Void data) {
                    OrderOperateEvent event = new OrderOperateEvent(2, orderCode);
                    EventBusUtil.post(event);
                }
            };

            this.confirmCallback.addBeforeCallbackListener(beforeCallbackListener);
        }
    }

    @Override
    public void onClick(View v) {
        // Each button rechecks the status, so a tap before setData, or with a status other than
        // the expected one, does nothing.
        if (v == tv_cancel_order) {
            if (orderStatus != null && orderStatus == 0) {
                cancelOrder();
            }
        } else if (v == tv_confirm_order) {
            if (orderStatus != null && orderStatus == 2) {
                confirmOrder();
            } else if (orderStatus != null && orderStatus == 0) {
                // At status 0 the confirm button acts as the pay button. A pre-pay request with
                // pay way 1 and this order's code is sent, and prePayCallback carries the payment
                // on.
                initPayCallback();
                TradeOrderPrePayRequest tradeOrderPrePayRequest = new TradeOrderPrePayRequest();
                tradeOrderPrePayRequest.setPayWay(1);
                tradeOrderPrePayRequest.setTradeOrderCode(orderCode);
                tradeOrderManager.prePay(activity, tradeOrderPrePayRequest, prePayCallback);
            }
        }
    }

    /**
     * Progress is shown only once the user confirms in the dialog. It is hidden again by the
     * shared before-callback listener.
     */
    private void cancelOrder() {
        CustomAlertDialog alertDialog = DialogUtil.createAlertDialog(activity, R.string.dialogPromptTitle, "确认取消该订单?", new CustomAlertDialog.OnBtnClickListener() {
            @Override
            public void onConfirmClicked(CustomAlertDialog customAlertDialog) {
                activity.showProgress("", "正在取消订单", false);
                customAlertDialog.dismiss();
                tradeOrderManager.cancelOrder(activity, orderCode, null, cancelCallback);
            }

            @Override
            public void onCancelClicked(CustomAlertDialog customAlertDialog) {
                customAlertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * The callback is built once, but its handlers read the widget's fields when they run. A
     * reused callback therefore uses the current order data and finishAfterPay.
     */
    private void initPayCallback() {
        if (prePayCallback == null) {
            prePayCallback = new OkHttpRequestCallBack<TradeOrderPrePayResponse>(activity) {
                @Override
                public void onBizSuccess(TradeOrderPrePayResponse data) {
                    // The pay way in the server's reply selects the payment model, not the one set
                    // on the request.
                    ThirdPayAbstractModel thirdPayModel = ThirdPayFactory.getPayModel(data.getPayWay(), activity, new PayCallback() {

                        @Override
                        public void onPaySuccess(TradeOrderPaySuccessResponse paySuccessResponse) {
                            // The shipping address comes from the order bound through setData,
                            // while the code and amount come from the payment result. Event type 3
                            // is then posted with the widget's order code.
                            activity.startActivity(IntentUtils.redirectToPaySuccess(activity, paySuccessResponse.getTradeOrderCode(), paySuccessResponse.getActualAmount(), OrderOperateWidget.this.data.getUserShippingAddressInfoResponse()));
                            EventBusUtil.post(new OrderOperateEvent(3, orderCode));
                            if (finishAfterPay) {
                                activity.finish();
                            }
                        }

                        @Override
                        public void onPayFailure() {
                            CustomAlertDialog customAlertDialog = DialogUtil.createAlertDialog(activity, "支付失败,请检查订单状态后尝试重新支付。", new CustomAlertDialog.OnBtnClickListener() {
                                @Override
                                public void onConfirmClicked(CustomAlertDialog customAlertDialog) {
                                    // Here data is the pre-pay response parameter, not the
                                    // widget's field, so the order code comes from the server
                                    // reply.
                                    activity.startActivity(IntentUtils.redirectToOrderDetail(activity, data.getTradeOrderCode()));
                                    customAlertDialog.dismiss();
                                    if (finishAfterPay) {
                                        activity.finish();
                                    }
                                }

                                @Override
                                public void onCancelClicked(CustomAlertDialog customAlertDialog) {
                                    customAlertDialog.dismiss();
                                    if (finishAfterPay) {
                                        activity.finish();
                                    }
                                }
                            });
                            // The dialog shows only its confirm button, which opens the order
                            // detail page.
                            customAlertDialog.setShowCancelBtn(false);
                            customAlertDialog.show();
                        }
                    });
                    thirdPayModel.setPrePayResponse(data);
                    thirdPayModel.doPay();
                    // Progress is hidden right after doPay is called. Success or failure is
                    // reported through the PayCallback above.
                    activity.hideProgress();
                }
            };
        }
    }

    /**
     * Follows the same flow as cancelOrder but sends a confirm-receipt request, and event type 2
     * is posted on success.
     */
    private void confirmOrder() {
        CustomAlertDialog alertDialog = DialogUtil.createAlertDialog(activity, R.string.dialogPromptTitle, "确认宝贝的收货状态后将结算该订单,是否确认该订单收货状态?", new CustomAlertDialog.OnBtnClickListener() {
            @Override
            public void onConfirmClicked(CustomAlertDialog customAlertDialog) {
                activity.showProgress("", "正在确认订单", false);
                customAlertDialog.dismiss();
                tradeOrderManager.confirmOrder(activity, orderCode, confirmCallback);
            }

            @Override
            public void onCancelClicked(CustomAlertDialog customAlertDialog) {
                customAlertDialog.dismiss();
            }
        });
        alertDialog.show();
    }
}
