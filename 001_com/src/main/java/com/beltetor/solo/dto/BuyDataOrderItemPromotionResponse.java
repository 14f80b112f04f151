package com.beltetor.solo.dto;

import java.io.Serializable;

public class BuyDataOrderItemPromotionResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer maxNum;
    private Long id;
    private Integer quantity;

    public Integer getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(Integer maxNum) {
        this.maxNum = maxNum;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }
}
