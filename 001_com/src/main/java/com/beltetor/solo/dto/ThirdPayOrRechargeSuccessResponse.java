package com.beltetor.solo.dto;

import java.io.Serializable;

public class ThirdPayOrRechargeSuccessResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private Money actualAmount;
    private Boolean isServerSuccess;
    private String orderCode;
    private Integer payWay;

    public Money getActualAmount() {
        return actualAmount;
    }

    public void setActualAmount(Money actualAmount) {
        this.actualAmount = actualAmount;
    }

    public Boolean getIsServerSuccess() {
        return isServerSuccess;
    }

    public void setIsServerSuccess(Boolean isServerSuccess) {
        this.isServerSuccess = isServerSuccess;
    }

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
