/*
 * Picks one payment implementation by pay way and forwards doPay to it.
 */
package com.beltetor.paylibrary;

import android.app.Activity;

import com.beltetor.paylibrary.alipay.AliPayAction;
import com.beltetor.paylibrary.wxpay.WXPayAction;

/**
 * 支付事件的调用方式
 *
 */
public class PayAction{

    private IPayAction mPayAction;
    public static final int PAY_WAY_ALI = 0;
    public static final int PAY_WAY_WX = 1;


    public PayAction(int payWay , PayRequest request, Activity activity , OnPayStatusListener listener){
        // Only PAY_WAY_ALI and PAY_WAY_WX set an action; any other value leaves it null and doPay
        // does nothing. Each branch reads just its own field of the request.
        if (payWay == PAY_WAY_ALI){
            mPayAction = new AliPayAction(activity, request.getAliPayInfo(), listener);
        }else  if (payWay == PAY_WAY_WX){
            mPayAction = new WXPayAction(activity,request.getWXPayRequest(), listener);
        }
    }

    /**
     * 支付
     */
    public void doPay() {
        if (mPayAction != null) {
            mPayAction.doPay();
        }
    }
}
