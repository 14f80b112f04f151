package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.List;

public class ItemWaterfallResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private ItemInfo itemInfo;
    private boolean favorite;
    private List recommendItems;
    private List promotionInfos;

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

    public List getRecommendItems() {
        return recommendItems;
    }

    public void setRecommendItems(List recommendItems) {
        this.recommendItems = recommendItems;
    }

    public List getPromotionInfos() {
        return promotionInfos;
    }

    public void setPromotionInfos(List promotionInfos) {
        this.promotionInfos = promotionInfos;
    }
}
