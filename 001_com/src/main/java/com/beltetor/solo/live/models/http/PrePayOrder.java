package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.Money;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PrePayOrder implements Serializable {
    private static final long serialVersionUID = 1L;

    private ArrayList<UserCouponInfoResponse> couponInfos;
    private Money freeAmount;
    private List<PrePayOrderDesc> orderDescList;
    private List<PrePayOrderItemInfo> orderItemInfoList;
    private Money purseAmount;
    private Money amount;
    private List<PrePayOrderDesc> orderServiceDescList;
    private Long selectedCouponId;
    private String orderCode;

    public ArrayList<UserCouponInfoResponse> getCouponInfos() {
        return couponInfos;
    }

    public void setCouponInfos(ArrayList<UserCouponInfoResponse> couponInfos) {
        this.couponInfos = couponInfos;
    }

    public Money getFreeAmount() {
        return freeAmount;
    }

    public void setFreeAmount(Money freeAmount) {
        this.freeAmount = freeAmount;
    }

    public List<PrePayOrderDesc> getOrderDescList() {
        return orderDescList;
    }

    public void setOrderDescList(List<PrePayOrderDesc> orderDescList) {
        this.orderDescList = orderDescList;
    }

    public List<PrePayOrderItemInfo> getOrderItemInfoList() {
        return orderItemInfoList;
    }

    public void setOrderItemInfoList(List<PrePayOrderItemInfo> orderItemInfoList) {
        this.orderItemInfoList = orderItemInfoList;
    }

    public Money getPurseAmount() {
        return purseAmount;
    }

    public void setPurseAmount(Money purseAmount) {
        this.purseAmount = purseAmount;
    }

    public Money getAmount() {
        return amount;
    }

    public void setAmount(Money amount) {
        this.amount = amount;
    }

    public List<PrePayOrderDesc> getOrderServiceDescList() {
        return orderServiceDescList;
    }

    public void setOrderServiceDescList(List<PrePayOrderDesc> orderServiceDescList) {
        this.orderServiceDescList = orderServiceDescList;
    }

    public Long getSelectedCouponId() {
        return selectedCouponId;
    }

    public void setSelectedCouponId(Long selectedCouponId) {
        this.selectedCouponId = selectedCouponId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }
}
