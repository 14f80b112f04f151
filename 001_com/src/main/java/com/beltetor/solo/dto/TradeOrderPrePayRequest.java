package com.beltetor.solo.dto;

import java.io.Serializable;

public class TradeOrderPrePayRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    private String tradeOrderCode;
    private Integer payWay;

    public String getTradeOrderCode() {
        return tradeOrderCode;
    }

    public void setTradeOrderCode(String tradeOrderCode) {
        this.tradeOrderCode = tradeOrderCode;
    }

    public Integer getPayWay() {
        return payWay;
    }

    public void setPayWay(Integer payWay) {
        this.payWay = payWay;
    }
}
