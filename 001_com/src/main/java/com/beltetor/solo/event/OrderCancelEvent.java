package com.beltetor.solo.event;

/**
 * Holds the trade order code of the cancelled order, stored as given.
 */
public class OrderCancelEvent {

    private String tradeOrderCode;

    public OrderCancelEvent(String orderCode) {
        tradeOrderCode = orderCode;
    }

    public String getTradeOrderCode() {
        return tradeOrderCode;
    }

    public void setTradeOrderCode(String tradeOrderCode) {
        this.tradeOrderCode = tradeOrderCode;
    }

}
