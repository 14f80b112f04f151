package com.beltetor.solo.dto;

import java.io.Serializable;

public class PursePreRechargeRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer amount;
    private String payWay;
    private String token;

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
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
