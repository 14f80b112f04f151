package com.beltetor.solo.dto;

import java.io.Serializable;

public class RewardRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    private int type;
    private Long userId;
    private Long bizId;
    private Long orderId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getBizId() {
        return bizId;
    }

    public void setBizId(Long bizId) {
        this.bizId = bizId;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }
}
