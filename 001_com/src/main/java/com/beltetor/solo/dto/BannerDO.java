package com.beltetor.solo.dto;

import com.beltetor.solo.utils.IBannerProtocol;
import java.io.Serializable;

public class BannerDO implements Serializable, IBannerProtocol {
    private static final long serialVersionUID = 1L;

    public String bannerImageUrl;
    private String bannerImageUrl;
    private String subTitle;
    private String title;

    public String getBannerImageUrl() {
        return bannerImageUrl;
    }

    public void setBannerImageUrl(String bannerImageUrl) {
        this.bannerImageUrl = bannerImageUrl;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
