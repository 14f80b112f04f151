/*
 * Carries the inputs for either payment channel: an Alipay order string, a WeChat request, or
 * both.
 */
package com.beltetor.paylibrary;

import com.beltetor.paylibrary.wxpay.WXPayRequest;

public class PayRequest {

    private String aliPayInfo;
    private WXPayRequest mWXPayRequest;

    /**
     * Fields not passed to a constructor stay null; PayAction reads only the one matching its pay
     * way, so the other may be left unset.
     */
    public PayRequest(String aliPayInfo) {
        this.aliPayInfo = aliPayInfo;
    }

    public PayRequest(WXPayRequest WXPayRequest) {
        mWXPayRequest = WXPayRequest;
    }

    public PayRequest(String aliPayInfo, WXPayRequest WXPayRequest) {
        this.aliPayInfo = aliPayInfo;
        mWXPayRequest = WXPayRequest;
    }

    public String getAliPayInfo() {
        return aliPayInfo;
    }

    public void setAliPayInfo(String aliPayInfo) {
        this.aliPayInfo = aliPayInfo;
    }

    public WXPayRequest getWXPayRequest() {
        return mWXPayRequest;
    }

    public void setWXPayRequest(WXPayRequest WXPayRequest) {
        mWXPayRequest = WXPayRequest;
    }
}
