package com.beltetor.solo.live.models.http;

import java.io.Serializable;

public class SkuRecordSetRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long skuId;

    public Long getSkuId() {
        return skuId;
    }

    public void setSkuId(Long skuId) {
        this.skuId = skuId;
    }
}
