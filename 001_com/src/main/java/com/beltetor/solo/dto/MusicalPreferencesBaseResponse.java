package com.beltetor.solo.dto;

import java.io.Serializable;

public class MusicalPreferencesBaseResponse extends IdNamePair implements Serializable {
    private static final long serialVersionUID = 1L;

    private long categoryId;
    private boolean vip;

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public boolean getVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }
}
