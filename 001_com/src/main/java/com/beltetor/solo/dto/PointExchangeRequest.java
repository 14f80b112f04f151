package com.beltetor.solo.dto;

import java.io.Serializable;

public class PointExchangeRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long orderId;
    private Long pointAmount;
    private Long userId;

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public Long getPointAmount() {
        return pointAmount;
    }

    public void setPointAmount(Long pointAmount) {
        this.pointAmount = pointAmount;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
