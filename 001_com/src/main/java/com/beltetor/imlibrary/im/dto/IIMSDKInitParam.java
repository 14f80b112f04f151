package com.beltetor.imlibrary.im.dto;

/**
 * IM SDK初始化参数
 */
public abstract class IIMSDKInitParam {
}
