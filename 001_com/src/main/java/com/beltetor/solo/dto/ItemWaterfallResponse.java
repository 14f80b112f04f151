package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ItemWaterfallResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private ItemInfo itemInfo;
    private boolean favorite;
    private List<ItemInfo> recommendItems;
    private ArrayList<ItemPromotionResponse> promotionInfos;

    public ItemInfo getItemInfo() {
        return itemInfo;
    }

    public void setItemInfo(ItemInfo itemInfo) {
        this.itemInfo = itemInfo;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public List<ItemInfo> getRecommendItems() {
        return recommendItems;
    }

    public void setRecommendItems(List<ItemInfo> recommendItems) {
        this.recommendItems = recommendItems;
    }

    public ArrayList<ItemPromotionResponse> getPromotionInfos() {
        return promotionInfos;
    }

    public void setPromotionInfos(ArrayList<ItemPromotionResponse> promotionInfos) {
        this.promotionInfos = promotionInfos;
    }
}
