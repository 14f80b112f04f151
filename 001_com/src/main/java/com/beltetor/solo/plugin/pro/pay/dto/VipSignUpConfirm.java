package com.beltetor.solo.plugin.pro.pay.dto;

import java.io.Serializable;

/**
 * 报名支付确认的请求体
 */
public class VipSignUpConfirm implements Serializable {
    private Long goodsId;
    private Long skuId;
    private String orderCode;
    /**
     * 1 = 支付宝, 2 = 微信支付
     */
    private Integer payWay;
    /**
     * 是否使用零钱
     */
    private Boolean usePurse;
    /**
     * 不使用优惠券时为null
     */
    private Long userCouponId;

    public Long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public Long getSkuId() {
        return skuId;
    }

    public void setSkuId(Long skuId) {
        this.skuId = skuId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public Integer getPayWay() {
        return payWay;
    }

    public void setPayWay(Integer payWay) {
        this.payWay = payWay;
    }

    public Boolean getUsePurse() {
        return usePurse;
    }

    public void setUsePurse(Boolean usePurse) {
        this.usePurse = usePurse;
    }

    public Long getUserCouponId() {
        return userCouponId;
    }

    public void setUserCouponId(Long userCouponId) {
        this.userCouponId = userCouponId;
    }
}
