package com.beltetor.solo.dto;

import java.io.Serializable;

public class ItemPriceMeasure implements Serializable {
    private static final long serialVersionUID = 1L;


    private Double rateToMax;
    private String typeName;

    public ItemPriceMeasure() {
    }

    public ItemPriceMeasure(Double rateToMax, String typeName) {
        this.rateToMax = rateToMax;
        this.typeName = typeName;
    }

    public Double getRateToMax() {
        return rateToMax;
    }

    public void setRateToMax(Double rateToMax) {
        this.rateToMax = rateToMax;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
