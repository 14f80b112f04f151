package com.beltetor.solo.event;

/**
 * 确认订单页重新计算价格; 为 null 的字段表示未改变
 */
public class ReCalcPriceEvent {
    public Boolean isUsePointDeduction;
    public Integer quantity;
    public Long shippingAddressId;
}
