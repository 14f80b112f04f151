package com.beltetor.solo.dto;

import java.io.Serializable;

public class ItemPriceMeasure implements Serializable {
    private static final long serialVersionUID = 1L;


private Double rateToMax;
private String measureName;

public ItemPriceMeasure() {
}

public ItemPriceMeasure(Double rateToMax, String measureName) {
    this.rateToMax = rateToMax;
    this.measureName = measureName;
}

public Double getRateToMax() {
    return rateToMax;
}

public void setRateToMax(Double rateToMax) {
    this.rateToMax = rateToMax;
}

public String getMeasureName() {
    return measureName;
}

public void setMeasureName(String measureName) {
    this.measureName = measureName;
}
}
