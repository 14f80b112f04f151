/*
 * Base for the older trade-order payment model. A subclass's doPay uses the response set by
 * setPrePayResponse. A client-side success calls onPaySuccess, which asks TradeOrderManager to
 * check the order by its code and pay way. tradeOrderPaySuccessCallback then reduces the reply to
 * PayCallback's success or failure. Unlike NewThirdPayAbstractModel, there is no bizType and no
 * separate server or system failure.
 */
package com.beltetor.solo.pay;

import android.os.Handler;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.dto.TradeOrderPaySuccessRequest;
import com.beltetor.solo.dto.TradeOrderPaySuccessResponse;
import com.beltetor.solo.dto.TradeOrderPrePayResponse;
import com.beltetor.solo.manager.TradeOrderManager;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.TuoActivity;

public abstract class ThirdPayAbstractModel {

    protected OkHttpRequestCallBack<TradeOrderPaySuccessResponse> tradeOrderPaySuccessCallback;

    private TradeOrderPrePayResponse prePayResponse;
    protected PayCallback payCallback;
    protected TuoActivity activity;

    protected ThirdPayAbstractModel(TuoActivity activity, final PayCallback payCallback) {
        this.activity = activity;
        this.payCallback = payCallback;
        tradeOrderPaySuccessCallback = new OkHttpRequestCallBack<TradeOrderPaySuccessResponse>(activity) {
            @Override
            public void onBizSuccess(TradeOrderPaySuccessResponse data) {
                // Success requires isServerSuccess to be true; false leads to a delayed failure.
                if (data.getIsServerSuccess()) {
                    payCallback.onPaySuccess(data);
                } else {
                    // The failure is posted 1000 ms later on a Handler bound to the current
                    // thread's Looper.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            payCallback.onPayFailure();
                        }
                    }, 1000);
                }
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                payCallback.onPayFailure();

            }

            // System errors on the check request end in the same onPayFailure as business errors.
            @Override
            public void onSystemFailure(String requestUrl, String errorMsg) {
                payCallback.onPayFailure();
            }
        };
    }

    public TradeOrderPrePayResponse getPrePayResponse() {
        return prePayResponse;
    }

    public void setPrePayResponse(TradeOrderPrePayResponse prePayResponse) {
        this.prePayResponse = prePayResponse;
    }

    protected void onPaySuccess() {
        activity.showProgress("", "校验支付结果", false);
        TradeOrderPaySuccessRequest tradeOrderPaySuccessRequest = new TradeOrderPaySuccessRequest();
        // prePayResponse is dereferenced here, so it must be set before the subclass reports
        // success.
        tradeOrderPaySuccessRequest.setTradeOrderCode(prePayResponse.getTradeOrderCode());
        tradeOrderPaySuccessRequest.setPayWay(prePayResponse.getPayWay());
        TradeOrderManager.getInstance().checkOrderStatusAfterPaySuccess(activity, tradeOrderPaySuccessRequest, tradeOrderPaySuccessCallback);
    }

    /**
     * Sends the order status check again; the third-party payment is not repeated.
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
