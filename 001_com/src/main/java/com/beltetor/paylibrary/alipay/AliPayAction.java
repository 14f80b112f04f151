/*
 * Runs an Alipay payment on a background thread and reports the outcome to an OnPayStatusListener
 * on the handler's thread. doPay either calls PayTask or, when the Alipay app is absent, builds a
 * failure result itself, and either map goes to PayHandler as a message. PayHandler wraps the map
 * in AliPayResult and maps its status to success, cancel or fail.
 */
package com.beltetor.paylibrary.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.beltetor.paylibrary.IPayAction;
import com.beltetor.paylibrary.OnPayStatusListener;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * 支付宝支付行为
 *
 */

public class AliPayAction implements IPayAction {
    private OnPayStatusListener mStatusListener;
    private Activity mActivity;
    private String payInfo;
    private PayHandler mHandler;

    public AliPayAction(Activity context, String payInfo, OnPayStatusListener mStatusListener) {
        this.mActivity = context;
        // Handler() binds to the Looper of the constructing thread, so the action must be built on
        // a thread with a Looper, and the callbacks run there.
        this.mHandler = new PayHandler(this);
        this.payInfo = payInfo;
        this.mStatusListener = mStatusListener;
    }

    @Override
    public void doPay() {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                Map<String, String> result;
                // With no launchable Alipay package, a result with status 4000 is built here, and
                // PayHandler sends it to payFail.
                if (mActivity.getPackageManager().getLaunchIntentForPackage("com.eg.android.AlipayGphone") == null) {
                    // 没有支付宝客户端时不拉起网页收银台，按支付失败（未支付）回调
                    result = new java.util.HashMap<>();
                    result.put("resultStatus", "4000");
                    result.put("memo", "未安装支付宝");
                } else {
                PayTask aliPay = new PayTask(mActivity);
                // payV2 blocks until the payment ends, which is why it runs off the calling
                // thread.
                result = aliPay.payV2(payInfo, true);
                }

                Message msg = new Message();
                msg.what = PAY_RESULT_ALI;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    private static final int PAY_RESULT_ALI = 0;

    public static class PayHandler extends Handler {
        /**
         * Held weakly so a pending message does not keep the action alive; if the action has been
         * collected, no callback fires.
         */
        private WeakReference<AliPayAction> model;

        public PayHandler(AliPayAction model) {
            this.model = new WeakReference<>(model);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case PAY_RESULT_ALI:
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    String resultMsg = payResult.getMemo();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        if (model.get() != null && model.get().mStatusListener != null) {
                            model.get().mStatusListener.paySuccess(resultStatus, resultMsg);
                        }
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        if (model.get() != null && model.get().mStatusListener != null) {
                            model.get().mStatusListener.payCancel(resultStatus, resultMsg);
                        }
                    } else {
                        if (model.get() != null && model.get().mStatusListener != null) {
                            model.get().mStatusListener.payFail(resultStatus, resultMsg);
                        }
                    }
                    break;
            }
        }
    }
}
