package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TradeOrderItemResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long itemId;
    private Long itemSkuId;
    private Money afterPromotionPrice;
    private String itemName;
    private Map<String, String> extendInfo;
    private String itemDesc;
    private String itemPic;
    private Money price;
    private ItemSkuResponse itemSkuResponse;
    private ArrayList<ItemSkuSpecsDesc> itemSpecs;
    private Integer quantity;

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public Long getItemSkuId() {
        return itemSkuId;
    }

    public void setItemSkuId(Long itemSkuId) {
        this.itemSkuId = itemSkuId;
    }

    public Money getAfterPromotionPrice() {
        return afterPromotionPrice;
    }

    public void setAfterPromotionPrice(Money afterPromotionPrice) {
        this.afterPromotionPrice = afterPromotionPrice;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public Map<String, String> getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(Map<String, String> extendInfo) {
        this.extendInfo = extendInfo;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public void setItemDesc(String itemDesc) {
        this.itemDesc = itemDesc;
    }

    public String getItemPic() {
        return itemPic;
    }

    public void setItemPic(String itemPic) {
        this.itemPic = itemPic;
    }

    public Money getPrice() {
        return price;
    }

    public void setPrice(Money price) {
        this.price = price;
    }

    public ItemSkuResponse getItemSkuResponse() {
        return itemSkuResponse;
    }

    public void setItemSkuResponse(ItemSkuResponse itemSkuResponse) {
        this.itemSkuResponse = itemSkuResponse;
    }

    public ArrayList<ItemSkuSpecsDesc> getItemSpecs() {
        return itemSpecs;
    }

    public void setItemSpecs(ArrayList<ItemSkuSpecsDesc> itemSpecs) {
        this.itemSpecs = itemSpecs;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }
}
