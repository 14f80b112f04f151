/*
 * Contract for enums that can be stored as a plain int through getValue.
 */
package com.beltetor.partner.live.bean;

/**
 * 一些枚举的接口,表示具有该接口的可以进行转化为普通数字来存储的
 * <p/>
 */
public interface GenericEnum {

    int getValue();
}
