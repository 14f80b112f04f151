package com.beltetor.solo.dto;

import java.io.Serializable;

public class PursePreRechargeRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer amount;
    private Integer payWay;
    private String token;

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public Integer getPayWay() {
        return payWay;
    }

    public void setPayWay(Integer payWay) {
        this.payWay = payWay;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
