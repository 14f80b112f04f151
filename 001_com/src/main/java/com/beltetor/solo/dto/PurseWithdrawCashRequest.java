package com.beltetor.solo.dto;

import java.io.Serializable;

public class PurseWithdrawCashRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long amount;
    private String payWay;
    private String token;

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
