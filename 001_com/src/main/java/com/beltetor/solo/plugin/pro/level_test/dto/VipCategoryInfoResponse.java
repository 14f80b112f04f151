package com.beltetor.solo.plugin.pro.level_test.dto;

import java.io.Serializable;

/**
 * 测评类目信息
 */
public class VipCategoryInfoResponse implements Serializable {
    private Long categoryId;
    private String categoryName;
    private String categoryDes;
    private String cover;
    private String video;
    private VipUserSelectCategoryTipsResponse vipUserSelectCategoryTipsResponse;

    public Long getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryDes() {
        return categoryDes;
    }

    public String getCover() {
        return cover;
    }

    public String getVideo() {
        return video;
    }

    public VipUserSelectCategoryTipsResponse getVipUserSelectCategoryTipsResponse() {
        return vipUserSelectCategoryTipsResponse;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCategoryDes(String categoryDes) {
        this.categoryDes = categoryDes;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setVipUserSelectCategoryTipsResponse(VipUserSelectCategoryTipsResponse vipUserSelectCategoryTipsResponse) {
        this.vipUserSelectCategoryTipsResponse = vipUserSelectCategoryTipsResponse;
    }
}
