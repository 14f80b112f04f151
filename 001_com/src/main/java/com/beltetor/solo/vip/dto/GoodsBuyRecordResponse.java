package com.beltetor.solo.vip.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class GoodsBuyRecordResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String goodsTypeIcon;
    private Long remainingValidDay;
    private String title;
    private Date authorityInvalidTime;
    private Long categoryId;
    private String remainingValidDayB;
    private String remainingValidDayH;
    private String remainingValidDayT;
    private Integer status;
    private Map<String, String> extendInfo;
    private String specName;

    public String getGoodsTypeIcon() {
        return goodsTypeIcon;
    }

    public void setGoodsTypeIcon(String goodsTypeIcon) {
        this.goodsTypeIcon = goodsTypeIcon;
    }

    public Long getRemainingValidDay() {
        return remainingValidDay;
    }

    public void setRemainingValidDay(Long remainingValidDay) {
        this.remainingValidDay = remainingValidDay;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Date getAuthorityInvalidTime() {
        return authorityInvalidTime;
    }

    public void setAuthorityInvalidTime(Date authorityInvalidTime) {
        this.authorityInvalidTime = authorityInvalidTime;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public String getRemainingValidDayB() {
        return remainingValidDayB;
    }

    public void setRemainingValidDayB(String remainingValidDayB) {
        this.remainingValidDayB = remainingValidDayB;
    }

    public String getRemainingValidDayH() {
        return remainingValidDayH;
    }

    public void setRemainingValidDayH(String remainingValidDayH) {
        this.remainingValidDayH = remainingValidDayH;
    }

    public String getRemainingValidDayT() {
        return remainingValidDayT;
    }

    public void setRemainingValidDayT(String remainingValidDayT) {
        this.remainingValidDayT = remainingValidDayT;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Map<String, String> getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(Map<String, String> extendInfo) {
        this.extendInfo = extendInfo;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }
}
