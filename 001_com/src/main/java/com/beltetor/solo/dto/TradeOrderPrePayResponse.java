package com.beltetor.solo.dto;

import java.io.Serializable;

public class TradeOrderPrePayResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private int payWay;
    private String tradeOrderCode;
    private String payRequestParam;

    public int getPayWay() {
        return payWay;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    public String getTradeOrderCode() {
        return tradeOrderCode;
    }

    public void setTradeOrderCode(String tradeOrderCode) {
        this.tradeOrderCode = tradeOrderCode;
    }

    public String getPayRequestParam() {
        return payRequestParam;
    }

    public void setPayRequestParam(String payRequestParam) {
        this.payRequestParam = payRequestParam;
    }
}
