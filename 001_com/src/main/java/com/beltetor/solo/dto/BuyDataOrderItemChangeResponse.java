package com.beltetor.solo.dto;

import java.io.Serializable;

public class BuyDataOrderItemChangeResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer availableQuantity;
    private BuyDataOrderItemPromotionResponse buyDataOrderItemPromotionResponse;

    public Integer getAvailableQuantity() {
        return availableQuantity;
    }

    public void setAvailableQuantity(Integer availableQuantity) {
        this.availableQuantity = availableQuantity;
    }

    public BuyDataOrderItemPromotionResponse getBuyDataOrderItemPromotionResponse() {
        return buyDataOrderItemPromotionResponse;
    }

    public void setBuyDataOrderItemPromotionResponse(BuyDataOrderItemPromotionResponse buyDataOrderItemPromotionResponse) {
        this.buyDataOrderItemPromotionResponse = buyDataOrderItemPromotionResponse;
    }
}
