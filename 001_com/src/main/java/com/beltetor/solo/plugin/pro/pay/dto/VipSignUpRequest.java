package com.beltetor.solo.plugin.pro.pay.dto;

import java.io.Serializable;

/**
 * 报名预下单的请求体
 */
public class VipSignUpRequest implements Serializable {
    private Long goodsId;
    private Long skuId;

    public VipSignUpRequest(Long goodsId, Long skuId) {
        this.goodsId = goodsId;
        this.skuId = skuId;
    }

    public Long getGoodsId() {
        return goodsId;
    }

    public Long getSkuId() {
        return skuId;
    }
}
