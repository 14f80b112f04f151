package com.beltetor.solo.dto;

import java.io.Serializable;

public class PointExchangeOrderRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    private String pointAmount;
    private Long userId;

    public String getPointAmount() {
        return pointAmount;
    }

    public void setPointAmount(String pointAmount) {
        this.pointAmount = pointAmount;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
