/*
 * Pays through Alipay in the newer order-confirm flow and carries bizType into the later server
 * check. doPay calls the blocking PayTask.pay on a new thread with the confirm response's Alipay
 * parameter, and the result comes back through a Handler. setPayOrderConfirmResponse must be
 * called first.
 */
package com.beltetor.solo.pay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.beltetor.solo.view.base.TuoActivity;

public class NewAliPayModel extends NewThirdPayAbstractModel implements Handler.Callback {
    private static final int WHAT_PAY_RESULT = 1;
    private Handler handler;

    protected NewAliPayModel(int bizType, TuoActivity activity, NewPayCallback payCallback) {
        super(bizType, activity, payCallback);
        this.bizType = bizType;
        // The Handler is created after super() on the constructing thread's Looper, which is where
        // handleMessage will run.
        handler = new Handler(this);
    }

    @Override
    public void doPay() {
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask payTask = new PayTask(activity);
                // 调用支付接口，获取支付结果
                String payResult = payTask.pay(getPayOrderConfirmResponse().getAlipayRequestParam(), true);

                Message msg = new Message();
                msg.what = WHAT_PAY_RESULT;
                msg.obj = payResult;
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == WHAT_PAY_RESULT) {
            AlipayResult payResult = new AlipayResult((String) msg.obj);
            String resultStatus = payResult.getResultStatus();
            // A "9000" status calls onPaySuccess, which only starts server verification; anything
            // else goes straight to NewPayCallback.onPayFailure.
            if (TextUtils.equals(resultStatus, "9000")) {
                super.onPaySuccess();
            } else {
                super.onPayFailure();
            }
        }
        return true;
    }

    @Override
    public void onDestroy() {

    }
}
