/*
 * Shared base for the newer Alipay and WeChat models. A subclass's doPay uses the confirm response
 * set by setPayOrderConfirmResponse. On a client-side success it calls onPaySuccess, which sends a
 * CheckPayRequest built from that response and bizType. OrderPaySuccessCallback then turns the
 * server's reply into one NewPayCallback method. A client-side failure skips the server and calls
 * onPayFailure directly.
 */
package com.beltetor.solo.pay;

import android.os.Handler;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.dto.ThirdPayOrRechargeSuccessResponse;
import com.beltetor.solo.live.models.http.CheckPayRequest;
import com.beltetor.solo.live.models.http.PayOrderConfirmResponse;
import com.beltetor.solo.manager.TradeOrderManager;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.TuoActivity;

public abstract class NewThirdPayAbstractModel {
    protected OkHttpRequestCallBack<ThirdPayOrRechargeSuccessResponse> OrderPaySuccessCallback;

    private PayOrderConfirmResponse payOrderConfirmResponse;
    protected NewPayCallback payCallback;
    protected TuoActivity activity;
    protected int bizType;

    protected NewThirdPayAbstractModel(int bizType, TuoActivity activity, final NewPayCallback payCallback) {
        this.bizType = bizType;
        this.activity = activity;
        this.payCallback = payCallback;
        OrderPaySuccessCallback = new OkHttpRequestCallBack<ThirdPayOrRechargeSuccessResponse>(activity) {
            @Override
            public void onBizSuccess(ThirdPayOrRechargeSuccessResponse data) {
                // A null isServerSuccess counts as false, so only an explicit true reports
                // success.
                if (data.getIsServerSuccess() != null && data.getIsServerSuccess()) {
                    payCallback.onPaySuccess(data);
                } else {
                    // The server-failure callback is posted 1000 ms later on a Handler for the
                    // current thread's Looper, not called at once.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            payCallback.onPayServerFailure();
                        }
                    }, 1000);
                }
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                // A business error on the check request is reported as an ordinary payment
                // failure, not as onPayServerFailure.
                payCallback.onPayFailure();
            }

            @Override
            public void onSystemFailure(String requestUrl, String errorMsg) {
                payCallback.onSystemFailure();
            }
        };
    }

    public PayOrderConfirmResponse getPayOrderConfirmResponse() {
        return payOrderConfirmResponse;
    }

    public void setPayOrderConfirmResponse(PayOrderConfirmResponse payOrderConfirmResponse) {
        this.payOrderConfirmResponse = payOrderConfirmResponse;
    }

    protected void onPaySuccess() {
        activity.showProgress("", "校验支付结果", false);

        CheckPayRequest checkPayRequest = new CheckPayRequest();
        // The order number and pay way come from the stored confirm response, so it must be set
        // before any success is reported.
        checkPayRequest.setOrderCode(payOrderConfirmResponse.getOrderNo());
        checkPayRequest.setPayWay(payOrderConfirmResponse.getPayWay());
        checkPayRequest.setPayBizType(bizType);
        TradeOrderManager.getInstance().checkPayStatusCallback(activity, checkPayRequest, OrderPaySuccessCallback);
    }

    /**
     * Repeats only the server check; the third-party payment is not run again.
     */
    public void onRetryCheckStatus() {
        this.onPaySuccess();
    }

    protected void onPayFailure() {
        payCallback.onPayFailure();
    }

    public abstract void doPay();

    public abstract void onDestroy();
}
