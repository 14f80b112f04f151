package com.beltetor.solo.live.models.http;

import java.io.Serializable;

public class CheckPayRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    private String orderCode;
    private Integer payBizType;
    private String payWay;

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public Integer getPayBizType() {
        return payBizType;
    }

    public void setPayBizType(Integer payBizType) {
        this.payBizType = payBizType;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }
}
