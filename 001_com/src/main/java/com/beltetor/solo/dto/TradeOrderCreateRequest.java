package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.List;

public class TradeOrderCreateRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    private Money amount;
    private String buyerRemarks;
    private Boolean isUsePointDeduction;
    private List<Long> orderPromotionIds;
    private Long payDeductionPoints;
    private Integer payWay;
    private List<TradeOrderItemCreateRequest> tradeOrderItemCreateRequestList;
    private Long userId;
    private String userNick;
    private Long userShippingAddressId;

    public Money getAmount() {
        return amount;
    }

    public void setAmount(Money amount) {
        this.amount = amount;
    }

    public String getBuyerRemarks() {
        return buyerRemarks;
    }

    public void setBuyerRemarks(String buyerRemarks) {
        this.buyerRemarks = buyerRemarks;
    }

    public Boolean getIsUsePointDeduction() {
        return isUsePointDeduction;
    }

    public void setIsUsePointDeduction(Boolean isUsePointDeduction) {
        this.isUsePointDeduction = isUsePointDeduction;
    }

    public List<Long> getOrderPromotionIds() {
        return orderPromotionIds;
    }

    public void setOrderPromotionIds(List<Long> orderPromotionIds) {
        this.orderPromotionIds = orderPromotionIds;
    }

    public Long getPayDeductionPoints() {
        return payDeductionPoints;
    }

    public void setPayDeductionPoints(Long payDeductionPoints) {
        this.payDeductionPoints = payDeductionPoints;
    }

    public Integer getPayWay() {
        return payWay;
    }

    public void setPayWay(Integer payWay) {
        this.payWay = payWay;
    }

    public List<TradeOrderItemCreateRequest> getTradeOrderItemCreateRequestList() {
        return tradeOrderItemCreateRequestList;
    }

    public void setTradeOrderItemCreateRequestList(List<TradeOrderItemCreateRequest> tradeOrderItemCreateRequestList) {
        this.tradeOrderItemCreateRequestList = tradeOrderItemCreateRequestList;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public Long getUserShippingAddressId() {
        return userShippingAddressId;
    }

    public void setUserShippingAddressId(Long userShippingAddressId) {
        this.userShippingAddressId = userShippingAddressId;
    }
}
