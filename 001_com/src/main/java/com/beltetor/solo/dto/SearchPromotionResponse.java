package com.beltetor.solo.dto;

import java.io.Serializable;

public class SearchPromotionResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String bannerBizNo;
    private String bannerImageUrl;
    private String title;

    public String getBannerBizNo() {
        return bannerBizNo;
    }

    public void setBannerBizNo(String bannerBizNo) {
        this.bannerBizNo = bannerBizNo;
    }

    public String getBannerImageUrl() {
        return bannerImageUrl;
    }

    public void setBannerImageUrl(String bannerImageUrl) {
        this.bannerImageUrl = bannerImageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
