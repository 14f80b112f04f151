package com.beltetor.solo.event;

import com.beltetor.solo.dto.Money;

/**
 * No constructor sets any field, so actualAmount, orderCode and payWay stay null until their
 * setters are called.
 */
public class RechargeSucceedEvent {

    private Money actualAmount;

    private String orderCode;

    private Integer payWay;

    public Money getActualAmount() {
        return actualAmount;
    }

    public void setActualAmount(Money actualAmount) {
        this.actualAmount = actualAmount;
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
