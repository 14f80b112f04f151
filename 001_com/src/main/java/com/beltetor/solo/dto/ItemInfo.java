package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class ItemInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Money umpPrice;
    private Long itemId;
    private ArrayList<String> pics;
    private Money price;
    private String itemTitle;
    private ItemCounter itemCounter;
    private String itemDesc;
    private boolean umpShown;
    private String salesVolume;
    private Integer itemType;
    private Long openId;
    private String openiid;
    private Date gmtCreate;
    private Integer quantity;
    private Integer status;

    /**
     * 列表刷新时比较: 同一个商品且价格, 标题, 计数相同
     */
    public boolean compare(ItemInfo other) {
        if (other == null) {
            return false;
        }
        return Objects.equals(itemId, other.itemId)
                && Objects.equals(itemTitle, other.itemTitle)
                && Objects.equals(getPics(), other.getPics())
                && Objects.equals(price == null ? null : price.getValue(), other.price == null ? null : other.price.getValue())
                && Objects.equals(umpPrice == null ? null : umpPrice.getValue(), other.umpPrice == null ? null : other.umpPrice.getValue());
    }

    public Money getUmpPrice() {
        return umpPrice;
    }

    public void setUmpPrice(Money umpPrice) {
        this.umpPrice = umpPrice;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public ArrayList<String> getPics() {
        return pics;
    }

    public void setPics(ArrayList<String> pics) {
        this.pics = pics;
    }

    public Money getPrice() {
        return price;
    }

    public void setPrice(Money price) {
        this.price = price;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public ItemCounter getItemCounter() {
        return itemCounter;
    }

    public void setItemCounter(ItemCounter itemCounter) {
        this.itemCounter = itemCounter;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public void setItemDesc(String itemDesc) {
        this.itemDesc = itemDesc;
    }

    public boolean isUmpShown() {
        return umpShown;
    }

    public void setUmpShown(boolean umpShown) {
        this.umpShown = umpShown;
    }

    public String getSalesVolume() {
        return salesVolume;
    }

    public void setSalesVolume(String salesVolume) {
        this.salesVolume = salesVolume;
    }

    public Integer getItemType() {
        return itemType;
    }

    public void setItemType(Integer itemType) {
        this.itemType = itemType;
    }

    public Long getOpenId() {
        return openId;
    }

    public void setOpenId(Long openId) {
        this.openId = openId;
    }

    public String getOpeniid() {
        return openiid;
    }

    public void setOpeniid(String openiid) {
        this.openiid = openiid;
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
