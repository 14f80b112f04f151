package com.beltetor.solo.live.models.http;

import java.io.Serializable;
import java.util.Date;

public class LivePromotionResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String bizValue;
    private String color;
    private String coverPath;
    private Date gmtCreate;
    private Long id;
    private String promotionIconPath;
    private String promotionSmallIconPath;
    private String ratio;
    private String title;
    private String description;

    public String getBizValue() {
        return bizValue;
    }

    public void setBizValue(String bizValue) {
        this.bizValue = bizValue;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPromotionIconPath() {
        return promotionIconPath;
    }

    public void setPromotionIconPath(String promotionIconPath) {
        this.promotionIconPath = promotionIconPath;
    }

    public String getPromotionSmallIconPath() {
        return promotionSmallIconPath;
    }

    public void setPromotionSmallIconPath(String promotionSmallIconPath) {
        this.promotionSmallIconPath = promotionSmallIconPath;
    }

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
