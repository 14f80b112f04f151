package com.beltetor.solo.live.models.http;

import java.io.Serializable;

public class NewRewardOrder implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long orderId;

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }
}
