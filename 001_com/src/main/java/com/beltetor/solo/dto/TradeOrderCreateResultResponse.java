package com.beltetor.solo.dto;

import java.io.Serializable;

public class TradeOrderCreateResultResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String tradeOrderCode;
    private TradeOrderPrePayResponse tradeOrderPrePayResponse;

    public String getTradeOrderCode() {
        return tradeOrderCode;
    }

    public void setTradeOrderCode(String tradeOrderCode) {
        this.tradeOrderCode = tradeOrderCode;
    }

    public TradeOrderPrePayResponse getTradeOrderPrePayResponse() {
        return tradeOrderPrePayResponse;
    }

    public void setTradeOrderPrePayResponse(TradeOrderPrePayResponse tradeOrderPrePayResponse) {
        this.tradeOrderPrePayResponse = tradeOrderPrePayResponse;
    }
}
