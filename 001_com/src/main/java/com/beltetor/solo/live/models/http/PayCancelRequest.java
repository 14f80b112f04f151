package com.beltetor.solo.live.models.http;

import java.io.Serializable;

public class PayCancelRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    private String orderCode;
    private String payWay;

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }
}
