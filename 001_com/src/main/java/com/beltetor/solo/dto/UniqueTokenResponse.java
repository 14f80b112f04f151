package com.beltetor.solo.dto;

import java.io.Serializable;

public class UniqueTokenResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private Money minAmount;
    private String token;
    private Integer cashStatus;

    public Money getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(Money minAmount) {
        this.minAmount = minAmount;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Integer getCashStatus() {
        return cashStatus;
    }

    public void setCashStatus(Integer cashStatus) {
        this.cashStatus = cashStatus;
    }
}
