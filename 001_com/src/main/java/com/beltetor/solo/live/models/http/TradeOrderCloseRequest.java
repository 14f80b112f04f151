package com.beltetor.solo.live.models.http;

import java.io.Serializable;

public class TradeOrderCloseRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    private String closeReason;
    private String tradeOrderCode;
    private Long userId;

    public String getCloseReason() {
        return closeReason;
    }

    public void setCloseReason(String closeReason) {
        this.closeReason = closeReason;
    }

    public String getTradeOrderCode() {
        return tradeOrderCode;
    }

    public void setTradeOrderCode(String tradeOrderCode) {
        this.tradeOrderCode = tradeOrderCode;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
