package com.beltetor.solo.dto;

import java.io.Serializable;

public class ItemSkuSpecsDesc implements Serializable {
    private static final long serialVersionUID = 1L;

    private String specsValueDesc;
    private String specsKeyDesc;

    public String getSpecsValueDesc() {
        return specsValueDesc;
    }

    public void setSpecsValueDesc(String specsValueDesc) {
        this.specsValueDesc = specsValueDesc;
    }

    public String getSpecsKeyDesc() {
        return specsKeyDesc;
    }

    public void setSpecsKeyDesc(String specsKeyDesc) {
        this.specsKeyDesc = specsKeyDesc;
    }
}
