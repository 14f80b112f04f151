/*
 * Pays through the Alipay SDK for the trade-order flow. doPay runs the blocking PayTask.pay on a
 * new thread, and the result string comes back through a Handler. handleMessage then sends it down
 * the inherited success or failure path. setPrePayResponse must be called before doPay.
 */
package com.beltetor.solo.pay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.beltetor.solo.view.base.TuoActivity;

public class AliPayModel extends ThirdPayAbstractModel implements Handler.Callback {
    private static final int WHAT_PAY_RESULT=1;
    /**
     * Handler(Callback) uses the Looper of the thread that constructs this model, so handleMessage
     * runs there and construction needs a thread with a Looper.
     */
    private Handler handler=new Handler(this);

    protected AliPayModel(TuoActivity activity, PayCallback payCallback) {
        super(activity,payCallback);
    }

    @Override
    public void doPay() {
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask payTask = new PayTask(activity);
                // 调用支付接口，获取支付结果
                String payResult = payTask.pay(getPrePayResponse().getPayRequestParam(), true);

                Message msg=new Message();
                msg.what=WHAT_PAY_RESULT;
                msg.obj=payResult;
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public boolean handleMessage(Message msg) {
        if(msg.what==WHAT_PAY_RESULT){
            AlipayResult payResult = new AlipayResult((String) msg.obj);
            String resultStatus = payResult.getResultStatus();
            // Only the exact status "9000" goes on to the server check; any other status,
            // including null, reports failure.
            if(TextUtils.equals(resultStatus, "9000")){
                super.onPaySuccess();
            }
            else{
                super.onPayFailure();
            }
        }
        return true;
    }

    @Override
    public void onDestroy() {

    }
}
