package com.beltetor.solo.plugin.pro.level_test.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 可选的测评类目列表
 */
public class VipUserSelectCategoryResponse implements Serializable {
    private String title;
    private String description;
    private List<VipCategoryInfoResponse> vipCategoryInfoResponseList;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public List<VipCategoryInfoResponse> getVipCategoryInfoResponseList() {
        return vipCategoryInfoResponseList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setVipCategoryInfoResponseList(List<VipCategoryInfoResponse> vipCategoryInfoResponseList) {
        this.vipCategoryInfoResponseList = vipCategoryInfoResponseList;
    }
}
