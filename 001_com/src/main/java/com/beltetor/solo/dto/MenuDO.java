package com.beltetor.solo.dto;

import com.beltetor.solo.utils.IBannerProtocol;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class MenuDO implements Serializable, IBannerProtocol {
    private static final long serialVersionUID = 1L;

    private String title;
    private String imageUrl;
    private Integer channelType;
    private String englishDes;
    private String url;

    private Map<String, String> extendInfo;

    @Override
    public String getProtocolTitle() {
        return title;
    }

    @Override
    public Integer getProtocolType() {
        return channelType;
    }

    @Override
    public String getProtocolValue() {
        return url;
    }

    @Override
    public Map<String, String> getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(Map<String, String> extendInfo) {
        this.extendInfo = extendInfo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Integer getChannelType() {
        return channelType;
    }

    public void setChannelType(Integer channelType) {
        this.channelType = channelType;
    }

    public String getEnglishDes() {
        return englishDes;
    }

    public void setEnglishDes(String englishDes) {
        this.englishDes = englishDes;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
