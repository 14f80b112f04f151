package com.beltetor.solo.dto;

import java.io.Serializable;

public class TradeOrderPrePayRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    private String tradeOrderCode;
    private String payWay;

    public String getTradeOrderCode() {
        return tradeOrderCode;
    }

    public void setTradeOrderCode(String tradeOrderCode) {
        this.tradeOrderCode = tradeOrderCode;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }
}
