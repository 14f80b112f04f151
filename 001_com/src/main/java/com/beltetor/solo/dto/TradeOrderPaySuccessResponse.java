package com.beltetor.solo.dto;

import java.io.Serializable;

public class TradeOrderPaySuccessResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private Money actualAmount;
    private String tradeOrderCode;
    private boolean isServerSuccess;

    public Money getActualAmount() {
        return actualAmount;
    }

    public void setActualAmount(Money actualAmount) {
        this.actualAmount = actualAmount;
    }

    public String getTradeOrderCode() {
        return tradeOrderCode;
    }

    public void setTradeOrderCode(String tradeOrderCode) {
        this.tradeOrderCode = tradeOrderCode;
    }

    public boolean getIsServerSuccess() {
        return isServerSuccess;
    }

    public void setIsServerSuccess(boolean isServerSuccess) {
        this.isServerSuccess = isServerSuccess;
    }
}
