package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ItemSkuResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer quantity;
    private List<String> pics;
    private Money umpPrice;
    private Long id;
    private Long itemId;
    private String itemName;
    private ArrayList<ItemSkuSpecsDesc> itemSkuSpecsDescs;
    private Integer maxNum;
    private int inventory;
    private Money price;
    private boolean umpShown;

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public Money getUmpPrice() {
        return umpPrice;
    }

    public void setUmpPrice(Money umpPrice) {
        this.umpPrice = umpPrice;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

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

    public ArrayList<ItemSkuSpecsDesc> getItemSkuSpecsDescs() {
        return itemSkuSpecsDescs;
    }

    public void setItemSkuSpecsDescs(ArrayList<ItemSkuSpecsDesc> itemSkuSpecsDescs) {
        this.itemSkuSpecsDescs = itemSkuSpecsDescs;
    }

    public Integer getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(Integer maxNum) {
        this.maxNum = maxNum;
    }

    public int getInventory() {
        return inventory;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    public Money getPrice() {
        return price;
    }

    public void setPrice(Money price) {
        this.price = price;
    }

    public boolean isUmpShown() {
        return umpShown;
    }

    public void setUmpShown(boolean umpShown) {
        this.umpShown = umpShown;
    }
}
