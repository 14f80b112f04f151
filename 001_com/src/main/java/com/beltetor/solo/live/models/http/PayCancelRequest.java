package com.beltetor.solo.live.models.http;

import java.io.Serializable;

public class PayCancelRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    private String orderCode;
    private Integer payWay;

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public Integer getPayWay() {
        return payWay;
    }

    public void setPayWay(Integer payWay) {
        this.payWay = payWay;
    }
}
