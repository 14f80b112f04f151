package com.beltetor.solo.vip.dto;

import java.io.Serializable;

public class VipUserCategoryLevelResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private long categoryId;
    private String categoryName;
    private int level;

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

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
