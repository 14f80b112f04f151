package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.List;

public class BuyDataOrderChangeRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    private Boolean isUsePointDeduction;
    private List<BuyDataOrderItemChangeRequest> buyDataOrderItemChangeRequestList;
    private Long userId;
    private List<Long> orderPromotionIds;
    private Long userShippingAddressId;

    public Boolean getIsUsePointDeduction() {
        return isUsePointDeduction;
    }

    public void setIsUsePointDeduction(Boolean isUsePointDeduction) {
        this.isUsePointDeduction = isUsePointDeduction;
    }

    public List<BuyDataOrderItemChangeRequest> getBuyDataOrderItemChangeRequestList() {
        return buyDataOrderItemChangeRequestList;
    }

    public void setBuyDataOrderItemChangeRequestList(List<BuyDataOrderItemChangeRequest> buyDataOrderItemChangeRequestList) {
        this.buyDataOrderItemChangeRequestList = buyDataOrderItemChangeRequestList;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public List<Long> getOrderPromotionIds() {
        return orderPromotionIds;
    }

    public void setOrderPromotionIds(List<Long> orderPromotionIds) {
        this.orderPromotionIds = orderPromotionIds;
    }

    public Long getUserShippingAddressId() {
        return userShippingAddressId;
    }

    public void setUserShippingAddressId(Long userShippingAddressId) {
        this.userShippingAddressId = userShippingAddressId;
    }
}
