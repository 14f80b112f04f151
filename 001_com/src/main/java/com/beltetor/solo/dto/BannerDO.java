package com.beltetor.solo.dto;

import com.beltetor.solo.utils.IBannerProtocol;
import java.io.Serializable;
import java.util.Map;

public class BannerDO implements Serializable, IBannerProtocol {
    private static final long serialVersionUID = 1L;

    public String bannerImageUrl;
    private String subTitle;
    private String title;

    private Integer bannerType;
    private String bannerBizNo;

    public Integer getBannerType() {
        return bannerType;
    }

    public void setBannerType(Integer bannerType) {
        this.bannerType = bannerType;
    }

    public String getBannerBizNo() {
        return bannerBizNo;
    }

    public void setBannerBizNo(String bannerBizNo) {
        this.bannerBizNo = bannerBizNo;
    }

    private Map<String, String> extendInfo;

    @Override
    public String getProtocolTitle() {
        return title;
    }

    @Override
    public Integer getProtocolType() {
        return bannerType;
    }

    @Override
    public String getProtocolValue() {
        return bannerBizNo;
    }

    @Override
    public Map<String, String> getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(Map<String, String> extendInfo) {
        this.extendInfo = extendInfo;
    }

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
