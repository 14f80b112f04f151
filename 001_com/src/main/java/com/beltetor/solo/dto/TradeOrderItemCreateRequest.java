package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.List;

public class TradeOrderItemCreateRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long itemId;
    private String itemName;
    private Long itemPromotionId;
    private Long itemSkuId;
    private List itemSpecs;
    private Integer quantity;
    private Long userId;
    private String itemPic;

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public Long getItemPromotionId() {
        return itemPromotionId;
    }

    public void setItemPromotionId(Long itemPromotionId) {
        this.itemPromotionId = itemPromotionId;
    }

    public Long getItemSkuId() {
        return itemSkuId;
    }

    public void setItemSkuId(Long itemSkuId) {
        this.itemSkuId = itemSkuId;
    }

    public List getItemSpecs() {
        return itemSpecs;
    }

    public void setItemSpecs(List itemSpecs) {
        this.itemSpecs = itemSpecs;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getItemPic() {
        return itemPic;
    }

    public void setItemPic(String itemPic) {
        this.itemPic = itemPic;
    }
}
