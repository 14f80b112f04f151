package com.beltetor.solo.event;

/**
 * 微信支付结果: status 为 RES_OK / RES_ERR / RES_ERR_CANCEL
 */
public class RechargeAskForResultEvent {
    private String status;
    private String msg;

    public RechargeAskForResultEvent(String status, String msg) {
        this.status = status;
        this.msg = msg;
    }

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
