/*
 * Drives a checkout screen that loads a prepaid order and lets the user pick a coupon, apply
 * wallet change and choose Alipay or WeChat Pay. It then confirms the order and hands payment to a
 * third-party pay model. Subclasses supply the two network requests and a business type. onCreate
 * binds views and starts the pre-sign-up request, whose callback stores the order and its amounts
 * in fields that update() recomputes after every coupon, change or pay-way change. The confirm
 * response either finishes the screen as already paid or builds a pay model that reports back
 * through NewPayCallback, and an order that was created but not paid is cancelled in onDestroy.
 */
package com.beltetor.solo.view.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;
import com.kyleduo.switchbutton.SwitchButton;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.ClickUtils;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.dto.ThirdPayOrRechargeSuccessResponse;
import com.beltetor.solo.event.EventDesc;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.manager.LiveManager;
import com.beltetor.solo.live.models.http.CouponInfoResponse;
import com.beltetor.solo.live.models.http.PayCancelRequest;
import com.beltetor.solo.live.models.http.PayOrderConfirmResponse;
import com.beltetor.solo.live.models.http.PrePayOrder;
import com.beltetor.solo.live.models.http.PrePayOrderDesc;
import com.beltetor.solo.live.models.http.PrePayOrderItemInfo;
import com.beltetor.solo.live.models.http.UserCouponInfoResponse;
import com.beltetor.solo.live.views.room.view.SignUpServiceView;
import com.beltetor.solo.live.widget.CommonOrderInfoView;
import com.beltetor.solo.live.widget.LiveActionBar;
import com.beltetor.solo.pay.NewPayCallback;
import com.beltetor.solo.pay.NewThirdPayAbstractModel;
import com.beltetor.solo.pay.NewThirdPayFactory;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.selfwidget.ExpandSettingItemView;
import com.beltetor.solo.utils.DialogUtil;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastUtil;

import java.text.DecimalFormat;
import java.util.List;

public abstract class CommonSignUpActivity extends LiveActionBar {

    /**
     * Request code for the coupon picker; onActivityResult reads the returned coupon only when
     * this code comes back with RESULT_OK.
     */
    private static final int REQUEST_CODE_COUPON_CHOOSE = 1;
    /**
     * Selected coupon, or null for none. It is set from the server's preselected id in resolve and
     * from the picker result, and useCoupon() turns it into a label and a discount.
     */
    protected UserCouponInfoResponse mCoupon;

    /**
     * NEW THIRD PAY
     */
    // 1 = Alipay, 2 = WeChat Pay
    protected int payWay = 2;
    /**
     * Pay model for the current confirm attempt; the previous one is destroyed before a new one is
     * built, and the last one is destroyed in onDestroy.
     */
    private NewThirdPayAbstractModel payAbstractModel;

    /**
     * Mirrors the use-change checkbox; when true, update() subtracts the wallet amount from what
     * is left to pay.
     */
    protected boolean usePurchase = false;

    /**
     * UI
     */
    private TextView tv_change_num;
    private TextView tv_change_cost;
    private TextView tv_need_to_pay;
    private TextView tv_available_num;
    private TextView tv_coupon_desc;
    private CheckBox ckb_use_change;
    protected RelativeLayout rel_ticket;
    private Button btn_pay;
    protected LinearLayout llWechatPay;
    protected LinearLayout llAliPay;
    private SwipeRefreshLayout ptr_container;
    protected boolean isPaySuccess = false;
    private LinearLayout courseInfoContainer;
    private ExpandSettingItemView courseAllCost;
    private CheckBox ckbAliPay;
    private CheckBox ckbWechatPay;
    protected LinearLayout llService;
    private RelativeLayout rl_first_free;
    private TextView tv_first_free_count;
    protected PrePayOrder order;
    private DecimalFormat df;
    private TextView tv_no_purchase;
    /**
     * These amounts are set in resolve(PrePayOrder). update() reads price, couponDiscount and
     * purchase and writes priceRemain and changeCost.
     */
    private Double priceRemain;
    protected Double couponDiscount;
    private String couponDescribe;
    private Double price;
    private Double purchase;
    private Double changeCost;
    private String RMB;

    /**
     * Starts as the pre-order code and is replaced by the confirm response's order number. Any
     * non-null value without a successful payment triggers a cancel request in onDestroy.
     */
    private String orderNo = null;
    /**
     * Pay way captured when the pay model is built, so the cancel request reports the method
     * actually used even if the user switches afterwards.
     */
    private Integer orderPayWay = null;
    /**
     * Built on first need and reused for later payment-result failures.
     */
    private PlainCustomAlertDialog mPayNotMatchDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_course_sign_up);
        setCenterText("确认订单");

        // initView must run first, because initData starts the request whose callback writes into
        // the views looked up there.
        initView();
        initData();
    }

    protected SimpleDraweeView sdvVipForeverIcon;
    protected TextView tvVipForeverTitle;
    protected TextView tvVipForeverDes;
    protected TextView tvVipForeverMoney;
    protected FlexboxLayout flVipForeverService;
    protected SimpleDraweeView sdvVipForeverTag;
    protected SwitchButton sbVipForeverSwitch;
    protected RelativeLayout rlVipForeverContainer;

    private void initView() {
        sdvVipForeverIcon = (SimpleDraweeView) findViewById(R.id.sdv_vip_forever_icon);
        tvVipForeverTitle = (TextView) findViewById(R.id.tv_vip_forever_title);
        tvVipForeverDes = (TextView) findViewById(R.id.tv_vip_forever_des);
        sdvVipForeverTag = (SimpleDraweeView) findViewById(R.id.sdv_vip_forever_tag);
        sbVipForeverSwitch = (SwitchButton) findViewById(R.id.sb_vip_forever_switch);
        tvVipForeverMoney = (TextView) findViewById(R.id.tv_vip_forever_money);
        flVipForeverService = (FlexboxLayout) findViewById(R.id.fl_vip_forever_service);
        rlVipForeverContainer = (RelativeLayout) findViewById(R.id.rl_vip_forever_container);
        ptr_container = (SwipeRefreshLayout) findViewById(R.id.ptr_container);

        courseInfoContainer = (LinearLayout) findViewById(R.id.ll_course_info);
        courseAllCost = (ExpandSettingItemView) findViewById(R.id.course_all_cost);

        rel_ticket = (RelativeLayout) findViewById(R.id.rel_ticket);
        llAliPay = (LinearLayout) findViewById(R.id.ll_ali_pay);
        llWechatPay = (LinearLayout) findViewById(R.id.ll_wechat_pay);
        tv_change_num = (TextView) findViewById(R.id.tv_change_num);
        tv_change_cost = (TextView) findViewById(R.id.tv_change_cost);
        tv_need_to_pay = (TextView) findViewById(R.id.tv_need_to_pay);
        tv_no_purchase = (TextView) findViewById(R.id.tv_no_purchase);
        tv_available_num = (TextView) findViewById(R.id.tv_available_num);
        tv_coupon_desc = (TextView) findViewById(R.id.tv_coupon_desc);
        ckb_use_change = (CheckBox) findViewById(R.id.ckb_use_change);
        ckbAliPay = (CheckBox) findViewById(R.id.ckb_ali_pay);
        ckbWechatPay = (CheckBox) findViewById(R.id.ckb_wechat_pay);
        rl_first_free = (RelativeLayout) findViewById(R.id.rl_first_free);
        tv_first_free_count = (TextView) findViewById(R.id.tv_first_free_count);

        llService = (LinearLayout) findViewById(R.id.ll_service);
        btn_pay = (Button) findViewById(R.id.btn_pay);
        btn_pay.setTextColor(DisplayUtil.getColor(this, R.color.color_10));

        rel_ticket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCouponChoose();
            }
        });

        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps within 500 ms of the previous one and taps while the screen is not
                // visible, so one press cannot send two confirm requests.
                if (!ClickUtils.isFastClick(500) && isCurrentActivityVisible) {
                    signUpConfirm();
                }
            }
        });
        // Toggling re-runs update(). resolve also checks this box in code when the wallet holds
        // money, which fires this listener too.
        ckb_use_change.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                usingPurchase(isChecked);
            }
        });
        llAliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1 selects Alipay; update() re-renders the checkboxes and the button label.
                payWay = 1;
                update();
            }
        });
        llWechatPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 2 selects WeChat Pay, the default value of payWay.
                payWay = 2;
                update();
            }
        });
        // Pull-to-refresh reloads the order. It stays usable only until a load succeeds, because
        // resolve disables it.
        ptr_container.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        // Controls stay disabled until resolve has an order, because update() and showCouponChoose
        // dereference order.
        enableUI(false);
    }

    protected void initData() {
        // Two-decimal pattern for the amount labels and pay button. useCoupon replaces it with
        // "0.##" whenever a coupon with info is applied, and that pattern then stays in use for
        // later updates.
        df = new DecimalFormat("0.00");

        showProgress();
        // The subclass sends its pre-sign-up request, and the result arrives in
        // prePayOrderCallback.
        doPreSignUp(prePayOrderCallback);
    }

    /**
     * 报名前 - 获取订单信息
     */
    private OkHttpRequestCallBack<PrePayOrder> prePayOrderCallback = new OkHttpRequestCallBack<PrePayOrder>() {
        @Override
        public void onBizSuccess(PrePayOrder data) {
            resolve(data);
            hideProgress();
        }

        @Override
        public void onBizFailure(TuoResult tuoResult) {
            hideProgress();
            CustomAlertDialog errorDialog = DialogUtil.createAlertDialog(CommonSignUpActivity.this, tuoResult.getMsg(), new CustomAlertDialog.OnBtnClickListener() {
                @Override
                public void onConfirmClicked(CustomAlertDialog customAlertDialog) {
                    CommonSignUpActivity.this.finish();
                    customAlertDialog.dismiss();
                }

                @Override
                public void onCancelClicked(CustomAlertDialog customAlertDialog) {
                    CommonSignUpActivity.this.finish();
                    customAlertDialog.dismiss();
                }
            });
            // Both buttons finish the activity, so hiding cancel leaves a single way out.
            errorDialog.setShowCancelBtn(false);
            errorDialog.show();
        }

        @Override
        public void onSystemFailure(String requestUrl, String errorMsg) {
            hideProgress();
            ToastUtil.showErrorToast("获取订单信息失败，请下拉刷新");
        }
    };

    /**
     * 订单解析至UI
     */
    private void resolve(PrePayOrder data) {
        // Amounts are reset on every load, so a refresh starts from no coupon, no change spent and
        // nothing computed.
        order = data;
        orderNo = data.getOrderCode();
        RMB = data.getAmount().getMeasure().getTypeName();
        price = data.getAmount().getPriceValue();
        purchase = data.getPurseAmount().getPriceValue();
        changeCost = 0d;
        priceRemain = 0d;
        couponDiscount = 0d;
        couponDescribe = "不使用";

        // Checking the box fires its listener, which sets usePurchase and calls update(), so the
        // fields above must already be set. When purchase is 0, the box keeps its earlier state.
        if (purchase > 0) {
            ckb_use_change.setChecked(true);
        }
        resolveCourseData(data);
        resolveFirstFree();
        update();
        enableUI(true);
        // Pull-to-refresh is only a recovery path for a failed load, so it is turned off once an
        // order is shown.
        ptr_container.setEnabled(false);

        // Picks the coupon whose id equals the server's preselected id. With no preselection or an
        // empty coupon list, the coupon is cleared. If an id is given but none matches, mCoupon
        // keeps its earlier value.
        if (data.getSelectedCouponId() != null && ListUtils.isNotEmpty(data.getCouponInfos())) {
            for (UserCouponInfoResponse userCouponInfoResponse : data.getCouponInfos()) {
                if (userCouponInfoResponse.getId() != null && userCouponInfoResponse.getId().longValue() == data.getSelectedCouponId()) {
                    mCoupon = userCouponInfoResponse;
                    break;
                }
            }
        } else {
            mCoupon = null;
        }
        // Applies the chosen coupon, which calls update() again with its discount.
        useCoupon();
    }

    private void resolveFirstFree() {
        // Shows the first-order free row with the free amount prefixed by a minus and the yuan
        // sign, or hides it when the order has none; update() subtracts the same amount.
        if (order.getFreeAmount() != null) {
            rl_first_free.setVisibility(View.VISIBLE);
            tv_first_free_count.setText("-¥" + order.getFreeAmount().getPriceValue());
        } else {
            rl_first_free.setVisibility(View.GONE);
        }
    }

    /**
     * 订单课程信息解析
     */
    protected void resolveCourseData(PrePayOrder data) {
        // One SignUpServiceView per non-null entry. The container is cleared first, so a refresh
        // does not duplicate rows.
        if (ListUtils.isNotEmpty(data.getOrderServiceDescList())) {
            llService.setVisibility(View.VISIBLE);
            llService.removeAllViews();
            List<PrePayOrderDesc> orderServiceDescList = data.getOrderServiceDescList();
            for (int i = 0; i < orderServiceDescList.size(); i++) {
                PrePayOrderDesc prePayOrderDesc = orderServiceDescList.get(i);
                if (prePayOrderDesc != null) {
                    SignUpServiceView view = new SignUpServiceView(this);
                    view.setUi(prePayOrderDesc.getIcon(), prePayOrderDesc.getLabel(), prePayOrderDesc.getValue());
                    llService.addView(view);
                }
            }
        } else {
            llService.setVisibility(View.GONE);
        }

        // The course section is hidden entirely only when both the item list and the description
        // list are empty.
        if (ListUtils.isEmpty(data.getOrderItemInfoList()) && ListUtils.isEmpty(data.getOrderDescList())) {
            courseInfoContainer.setVisibility(View.GONE);
            courseAllCost.setVisibility(View.GONE);
        } else {
            courseInfoContainer.setVisibility(View.VISIBLE);
            courseInfoContainer.removeAllViews();

            if (!ListUtils.isEmpty(data.getOrderItemInfoList())) {
                // Each item becomes a cover, title and description row 100 dp tall, with a missing
                // description shown as empty text.
                for (PrePayOrderItemInfo orderItemInfo : data.getOrderItemInfoList()) {
                    CommonOrderInfoView view = new CommonOrderInfoView(this);
                    view.setCourseCover(orderItemInfo.getCoverPath());
                    view.setCourseName(orderItemInfo.getTitle());
                    view.setDes(orderItemInfo.getDes() != null ? orderItemInfo.getDes() : "");
                    courseInfoContainer.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_100)));
                }
            }

            if (!ListUtils.isEmpty(data.getOrderDescList())) {
                courseAllCost.setVisibility(View.VISIBLE);
                List<PrePayOrderDesc> descList = data.getOrderDescList();
                // Every description except the last becomes a small label/value row, and the last
                // one fills the total-cost row. For example, three entries give two rows plus the
                // total, and a single entry gives only the total.
                for (int i = 0; i < descList.size() - 1; i++) {
                    PrePayOrderDesc desc = descList.get(i);
                    ExpandSettingItemView view = new ExpandSettingItemView(this);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_30));
                    view.setLayoutParams(params);
                    view.setLeftContent(desc.getLabel());
                    view.setLeftTextSize(DisplayUtil.getHostDimensionPixelSize(R.dimen.sp_12));
                    view.setLeftTextColor(DisplayUtil.getHostColor(R.color.color_12));
                    view.setRightContent(desc.getValue());
                    view.setRightTextSize(DisplayUtil.getHostDimensionPixelSize(R.dimen.sp_12));
                    view.setRightTextColor(DisplayUtil.getHostColor(R.color.color_1));
                    view.hideLine();
                    courseInfoContainer.addView(view);
                }

                PrePayOrderDesc orderDesc = descList.get(descList.size() - 1);
                courseAllCost.setLeftContent(orderDesc.getLabel());
                courseAllCost.setRightContent(orderDesc.getValue());
                courseAllCost.setRightTextColor(DisplayUtil.getHostColor(R.color.color_1));
            } else {
                courseAllCost.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 报名确认回调
     */
    private OkHttpRequestCallBack<PayOrderConfirmResponse> payConfirmCallback = new OkHttpRequestCallBack<PayOrderConfirmResponse>() {
        // On success the progress indicator stays up, because resolve(PayOrderConfirmResponse) or
        // the pay model's callbacks hide it later.
        @Override
        public void onBizSuccess(PayOrderConfirmResponse data) {
            resolve(data);
        }

        @Override
        public void onBizFailure(TuoResult tuoResult) {
            super.onBizFailure(tuoResult);
            hideProgress();
        }

        @Override
        public void onSystemFailure(String requestUrl, String errorMsg) {
            super.onSystemFailure(requestUrl, errorMsg);
            hideProgress();
        }
    };

    /**
     * Resolve the PayOrderConfirmResponse..
     */
    private void resolve(PayOrderConfirmResponse data) {
        // Status 1 means the order is already paid, so no third-party payment is started and the
        // screen finishes at once.
        if (data.getStatus().intValue() == 1) {//已支付，无需走支付流程
            hideProgress();
            isPaySuccess = true;
            paySuccess();
        } else {
            orderNo = data.getOrderNo();
            // Only one pay model is kept. The previous attempt's model is released before a new
            // one is built.
            if (payAbstractModel != null) {
                payAbstractModel.onDestroy();
            }
            orderPayWay = payWay;
            // The factory picks the model from the subclass's business type and the pay way chosen
            // at the moment of confirming.
            payAbstractModel = NewThirdPayFactory.getPayModel(getBizType(), payWay, this, new NewPayCallback() {

                @Override
                public void onPaySuccess(ThirdPayOrRechargeSuccessResponse successResponse) {
                    hideProgress();
                    isPaySuccess = true;
                    paySuccess();
                }

                @Override
                public void onPayFailure() {
                    hideProgress();
                }

                // Offers a closeable dialog whose retry button re-checks the payment status
                // through retryOrderOnClickListener.
                @Override
                public void onSystemFailure() {
                    hideProgress();
                    DialogUtil.createCloseAbleDialog(
                            CommonSignUpActivity.this, R.drawable.training_pay_failure, R.drawable.icon_close,
                            getString(R.string.pointRetryTitle), getString(R.string.pointRetryMessage), "重试", retryOrderOnClickListener)
                            .show();
                }

                @Override
                public void onPayServerFailure() {
                    // The payment result is unknown, so the dialog lets the user re-check the
                    // status or open feedback.
                    hideProgress();
                    showPayRetryDialog();
                }

            });
            // The model receives the confirm response before doPay starts the payment.
            payAbstractModel.setPayOrderConfirmResponse(data);
            payAbstractModel.doPay();
        }
    }

    private void showPayRetryDialog() {
        // Builds the dialog on first use and shows it on every call, so the analytics event is
        // sent only once per screen. The event reports the order amount, or "0" when no order or
        // amount is loaded, and whether the coupon discount is above zero. The confirm button
        // opens the feedback page with the current order number in the URL fragment. The cancel
        // button, labelled refresh, shows progress and asks the pay model to check the payment
        // status again.
        if (mPayNotMatchDialog == null) {

            AnalyzeUtil.sendEvent(this, EventDesc.e_course_live_004, "INSTRUMENTATION",
                    AnalyzeUtil.getAnalyzerParam("乐器类型", false),
                    "成交价", order != null && order.getAmount() != null ? String.valueOf(order.getAmount().getValue()) : "0",
                    "是否使用优惠券", couponDiscount > 0 ? "是" : "否");

            mPayNotMatchDialog = new PlainCustomAlertDialog.Builder(this)
                    .setMessage("未能获取支付结果，请刷新重试")
                    .setCanceledOnTouchOutside(false)
                    .setCancelText("刷新")
                    .setCancelTextColor(R.color.color_13)
                    .setConfirmText("遇到问题")
                    .setConfirmTextColor(R.color.color_1)
                    .setBtnClickListener(new PlainCustomAlertDialog.OnBtnClickListener() {
                        @Override
                        public void onConfirmClicked(PlainCustomAlertDialog customAlertDialog) {
                            FRouter.build("/user/mine_setting_faq")
                                    .withString("urlExtra", "#/feedback/6?orderId=" + orderNo)
                                    .navigation();
                            mPayNotMatchDialog.dismiss();
                        }

                        @Override
                        public void onCancelClicked(PlainCustomAlertDialog customAlertDialog) {
                            mPayNotMatchDialog.dismiss();
                            if (payAbstractModel != null) {
                                showProgress();
                            }
                            payAbstractModel.onRetryCheckStatus();
                        }
                    })
                    .build();
        }

        mPayNotMatchDialog.show();
    }

    /**
     * The subclass sends the pre-sign-up request and delivers the order through the given
     * callback.
     */
    abstract public void doPreSignUp(OkHttpRequestCallBack<PrePayOrder> callBack);

    /**
     * The subclass sends the confirm request, and the callback receives either an already-paid
     * status or the data for doPay.
     */
    abstract public void doSignUpConfirm(OkHttpRequestCallBack<PayOrderConfirmResponse> callBack);

    /**
     * Business type passed to NewThirdPayFactory together with payWay.
     */
    abstract public int getBizType();

    /**
     * 选择优惠券
     */
    private void showCouponChoose() {
        // Opens the coupon picker with the order's coupon list, and the choice comes back through
        // onActivityResult. order is set here because the ticket row is enabled only after
        // resolve.
        FRouter.build("/live/coupon_select")
                .withSerializable("coupons", order.getCouponInfos())
                .navigation(this, REQUEST_CODE_COUPON_CHOOSE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks leave the current coupon unchanged. A returned
        // null coupon clears the selection.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_COUPON_CHOOSE) {
            mCoupon = (UserCouponInfoResponse) data.getSerializableExtra("coupon");
            useCoupon();
        }
    }

    /**
     * 使用优惠券/取消使用
     */
    private void useCoupon() {
        // No coupon shows the no-use label with a zero discount.
        if (mCoupon == null) {
            useCoupon("不使用", 0.0);
            return;
        } else {
            String desc = "";
            CouponInfoResponse coupon = mCoupon.getCouponInfo();
            if (coupon != null) {
                df = new DecimalFormat("0.##");
                // The label depends on the coupon type. Type 0 shows the amount in yuan before the
                // name, type 1 shows it as a discount rate, type 2 a trial label and type 3 the
                // no-use label. For example, type 0 with amount 5 formats as "5元" followed by the
                // name.
                if (coupon.getType() == 0) {
                    desc = (df.format(coupon.getAmount()) + "元" + coupon.getName());
                } else if (1 == coupon.getType()) {
                    desc = (df.format(coupon.getAmount()) + "折" + coupon.getName());
                } else if (3 == coupon.getType()) {
                    desc = "不使用";
                } else if (2 == coupon.getType()) {
                    desc = "试听券";
                }
            }

            // The discount always comes from the user coupon's own amount, whatever the type. When
            // the coupon has no info, the label is empty but the discount still applies.
            useCoupon(desc, mCoupon.getAmount().getPriceValue());
        }
    }

    /**
     * 使用零钱
     */
    private void usingPurchase(boolean use) {
        // Only local state changes here; no request is sent.
        usePurchase = use;
        update();
    }

    /**
     * 优惠券更新
     */
    private void useCoupon(String des, Double discount) {
        couponDiscount = discount;
        couponDescribe = des;
        update();
    }

    /**
     * 优惠券零钱更新
     */
    private void update() {
        // Remaining price is price minus coupon, minus any first-order free amount, floored at
        // zero. Change covers up to that remainder and is subtracted only when usePurchase is set.
        // Example: price 100, coupon 20 and free 10 give 70. With purchase 30, changeCost is 30
        // and 40 remains. With purchase 100, changeCost is 70 and nothing remains.
        priceRemain = price - couponDiscount;

        //有首次免费优惠券，抵掉该优惠额
        if (order.getFreeAmount() != null) priceRemain -= order.getFreeAmount().getPriceValue();
        // Clamping comes before the change calculation, so change never covers a negative
        // remainder.
        if (priceRemain < 0d) priceRemain = 0.0d;
        if (priceRemain > purchase) changeCost = purchase;
        else changeCost = priceRemain;
        if (usePurchase) priceRemain -= changeCost;


        // A zero wallet hides the change checkbox and cost and shows the no-change text.
        if (purchase == 0) {
            tv_no_purchase.setVisibility(View.VISIBLE);
            ckb_use_change.setVisibility(View.GONE);
            tv_change_cost.setVisibility(View.GONE);
        }
        tv_coupon_desc.setText(couponDescribe);

        if (order.getCouponInfos() != null && order.getCouponInfos().size() > 0) {
            tv_available_num.setVisibility(View.VISIBLE);
            tv_available_num.setText(this.getString(R.string.coupon_num, order.getCouponInfos().size()));
        }

        btn_pay.setText("确定");
        btn_pay.setEnabled(true);
        // When nothing is left to pay, the third-party options are hidden. The button shows the
        // change-payment label only when change actually covers the price.
        if (priceRemain.doubleValue() == 0) {
            if (usePurchase && changeCost > 0) {
                btn_pay.setText("零钱支付");
            }
            llWechatPay.setVisibility(View.GONE);
            llAliPay.setVisibility(View.GONE);
        } else {
            llWechatPay.setVisibility(View.VISIBLE);
            llAliPay.setVisibility(View.VISIBLE);
            // The label joins the order's currency name with the formatted remainder. A payWay
            // other than 1 or 2 disables the button.
            if (payWay == 2) {
                ckbWechatPay.setChecked(true);
                ckbAliPay.setChecked(false);
                btn_pay.setText("去微信支付" + RMB + df.format(priceRemain));
            } else if (payWay == 1) {
                ckbWechatPay.setChecked(false);
                ckbAliPay.setChecked(true);
                btn_pay.setText("去支付宝支付" + RMB + df.format(priceRemain));
            } else {
                btn_pay.setEnabled(false);
            }
        }

        // The wallet label uses the server's own price description, while the two amounts below
        // use the local formatter.
        tv_change_num.setText("零钱余额 " + order.getPurseAmount().getPriceDesc());
        tv_change_cost.setText(RMB + df.format(changeCost));
        tv_need_to_pay.setText(RMB + df.format(priceRemain));
    }

    private void refresh() {
        // Re-sends the pre-sign-up request through the shared callback and adds a listener that
        // stops the refresh spinner once a response is handled.
        doPreSignUp(prePayOrderCallback);
        prePayOrderCallback
                .addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
                    @Override
                    public void execute(TuoResult responseResult) {
                        ptr_container.setRefreshing(false);
                    }
                });
    }

    /**
     * 报名
     */
    private void signUpConfirm() {
        // Confirming needs a loaded order; otherwise the user is asked to refresh.
        if (order != null) {
            showProgress();
            doSignUpConfirm(payConfirmCallback);
        } else {
            ToastUtil.showErrorToast("订单获取失败,请刷新");
        }
    }


    /**
     * 是否可操作
     */
    private void enableUI(boolean enable) {
        // Toggles only the interactive controls. update() separately enables the pay button each
        // time it runs.
        ckb_use_change.setEnabled(enable);
        rel_ticket.setEnabled(enable);
        btn_pay.setEnabled(enable);
        llAliPay.setEnabled(enable);
        llWechatPay.setEnabled(enable);
    }

    /**
     * 支付成功
     */
    protected void paySuccess() {
        // Returns RESULT_OK with an isPaySuccess extra and closes the screen; subclasses may
        // override it. Setting isPaySuccess keeps onDestroy from cancelling the paid order.
        isPaySuccess = true;
        Intent intent = new Intent();
        intent.putExtra("isPaySuccess", isPaySuccess);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        //支付未成功，并且已经生成订单。
        if (!isPaySuccess && orderNo != null) {
            PayCancelRequest request = new PayCancelRequest();
            request.setOrderCode(orderNo);
            // Uses the pay way captured at confirm time, or the current choice when no pay model
            // was built.
            request.setPayWay(orderPayWay != null ? orderPayWay : payWay);
            LiveManager.getInstance().cancelOrder(this, request, null, this);
        }
        // The pay model is released before super.onDestroy, including after a cancel request.
        if (payAbstractModel != null) {
            payAbstractModel.onDestroy();
        }

        super.onDestroy();
    }

    /**
     * Listener for the system-failure dialog. Confirm asks the pay model to re-check the status
     * when one exists, and either button dismisses the dialog.
     */
    private CustomAlertDialog.OnBtnClickListener retryOrderOnClickListener = new CustomAlertDialog.OnBtnClickListener() {
        @Override
        public void onConfirmClicked(CustomAlertDialog customAlertDialog) {
            if (payAbstractModel != null) {
                payAbstractModel.onRetryCheckStatus();
            }
            customAlertDialog.dismiss();
        }

        @Override
        public void onCancelClicked(CustomAlertDialog customAlertDialog) {
            customAlertDialog.dismiss();
        }
    };
}
