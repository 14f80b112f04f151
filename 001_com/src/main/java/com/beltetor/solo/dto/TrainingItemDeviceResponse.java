/*
 * Extends a training device response with shop item data: title, list and promotion prices,
 * pictures, a favorite flag, sales count and counters. getShowPrice picks which price text to
 * display. The linked training chapter and the umengParams string are left out of fastjson
 * serialization.
 */
package com.beltetor.solo.dto;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class TrainingItemDeviceResponse extends TrainingDeviceResponse{
    //后台数据,不传参
    private int itemType;
    private ItemCounter itemCounter;
    private String itemTitle;
    /**
     * price and umpPrice are both Money. getShowPrice decides which one is shown.
     */
    private Money price;
    private Money umpPrice;
    private List<String> pics;
    private boolean favorite;
    //购买商品的后台参数,实际需求勿用
    private String umengParams;
    /**
     * A primitive long, so a missing value reads as 0.
     */
    private long salesVolume;
    private String openiid;
    /**
     * Held only for local use; both of its accessors are excluded from fastjson output.
     */
    private TrainingChapterResponse trainingChapterResponse;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getOpeniid() {
        return openiid;
    }

    public void setOpeniid(String openiid) {
        this.openiid = openiid;
    }

    public ItemCounter getItemCounter() {
        return itemCounter;
    }

    public void setItemCounter(ItemCounter itemCounter) {
        this.itemCounter = itemCounter;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
    @JSONField(serialize = false)
    public TrainingChapterResponse getTrainingChapterResponse() {
        return trainingChapterResponse;
    }
    @JSONField(serialize = false)
    public void setTrainingChapterResponse(TrainingChapterResponse trainingChapterResponse) {
        this.trainingChapterResponse = trainingChapterResponse;
    }

    public long getSalesVolume() {
        return salesVolume;
    }

    public void setSalesVolume(long salesVolume) {
        this.salesVolume = salesVolume;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public Money getPrice() {
        return price;
    }

    public void setPrice(Money price) {
        this.price = price;
    }

    public Money getUmpPrice() {
        return umpPrice;
    }

    public void setUmpPrice(Money umpPrice) {
        this.umpPrice = umpPrice;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    @JSONField(serialize = false)
    public String getUmengParams() {
        return umengParams;
    }

    @JSONField(serialize = false)
    public void setUmengParams(String umengParams) {
        this.umengParams = umengParams;
    }

    public String getShowPrice(){
        // Prefers umpPrice over price. With both set, umpPrice's description is shown; with only
        // price set, price's is shown; with neither, the result is an empty string. Only null is
        // tested, not the description's content.
        return umpPrice!=null? umpPrice.getPriceDesc(): price!=null? price.getPriceDesc(): "";
    }
}
