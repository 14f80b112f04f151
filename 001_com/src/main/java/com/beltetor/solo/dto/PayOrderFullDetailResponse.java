package com.beltetor.solo.dto;

import java.io.Serializable;

public class PayOrderFullDetailResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private Money amount;
    private String payWayDesc;

    public Money getAmount() {
        return amount;
    }

    public void setAmount(Money amount) {
        this.amount = amount;
    }

    public String getPayWayDesc() {
        return payWayDesc;
    }

    public void setPayWayDesc(String payWayDesc) {
        this.payWayDesc = payWayDesc;
    }
}
