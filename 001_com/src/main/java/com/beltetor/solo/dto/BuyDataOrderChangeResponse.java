package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BuyDataOrderChangeResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private UserShippingAddressInfoResponse userShippingAddressInfoResponse;
    private Money amount;
    private ArrayList<BuyDataOrderItemChangeResponse> buyDataOrderItemChangeResponseList;
    private Long deductionPoints;
    private List<BuyDataOrderPromotionResponse> buyDataOrderPromotionResponseList;
    private Money logisticsFee;
    private Money orderItemsAmount;
    private Money orderItemsPromotionTotalAmount;
    private Money orderPromotionTotalAmount;
    private Money pointsDeductionAmount;

    public UserShippingAddressInfoResponse getUserShippingAddressInfoResponse() {
        return userShippingAddressInfoResponse;
    }

    public void setUserShippingAddressInfoResponse(UserShippingAddressInfoResponse userShippingAddressInfoResponse) {
        this.userShippingAddressInfoResponse = userShippingAddressInfoResponse;
    }

    public Money getAmount() {
        return amount;
    }

    public void setAmount(Money amount) {
        this.amount = amount;
    }

    public ArrayList<BuyDataOrderItemChangeResponse> getBuyDataOrderItemChangeResponseList() {
        return buyDataOrderItemChangeResponseList;
    }

    public void setBuyDataOrderItemChangeResponseList(ArrayList<BuyDataOrderItemChangeResponse> buyDataOrderItemChangeResponseList) {
        this.buyDataOrderItemChangeResponseList = buyDataOrderItemChangeResponseList;
    }

    public Long getDeductionPoints() {
        return deductionPoints;
    }

    public void setDeductionPoints(Long deductionPoints) {
        this.deductionPoints = deductionPoints;
    }

    public List<BuyDataOrderPromotionResponse> getBuyDataOrderPromotionResponseList() {
        return buyDataOrderPromotionResponseList;
    }

    public void setBuyDataOrderPromotionResponseList(List<BuyDataOrderPromotionResponse> buyDataOrderPromotionResponseList) {
        this.buyDataOrderPromotionResponseList = buyDataOrderPromotionResponseList;
    }

    public Money getLogisticsFee() {
        return logisticsFee;
    }

    public void setLogisticsFee(Money logisticsFee) {
        this.logisticsFee = logisticsFee;
    }

    public Money getOrderItemsAmount() {
        return orderItemsAmount;
    }

    public void setOrderItemsAmount(Money orderItemsAmount) {
        this.orderItemsAmount = orderItemsAmount;
    }

    public Money getOrderItemsPromotionTotalAmount() {
        return orderItemsPromotionTotalAmount;
    }

    public void setOrderItemsPromotionTotalAmount(Money orderItemsPromotionTotalAmount) {
        this.orderItemsPromotionTotalAmount = orderItemsPromotionTotalAmount;
    }

    public Money getOrderPromotionTotalAmount() {
        return orderPromotionTotalAmount;
    }

    public void setOrderPromotionTotalAmount(Money orderPromotionTotalAmount) {
        this.orderPromotionTotalAmount = orderPromotionTotalAmount;
    }

    public Money getPointsDeductionAmount() {
        return pointsDeductionAmount;
    }

    public void setPointsDeductionAmount(Money pointsDeductionAmount) {
        this.pointsDeductionAmount = pointsDeductionAmount;
    }
}
