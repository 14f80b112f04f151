package com.beltetor.solo.vip.dto;

import java.io.Serializable;

public class VipUserCategoryLevelResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private long categoryId;
    private String categoryName;
    private Integer level;

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }
}
