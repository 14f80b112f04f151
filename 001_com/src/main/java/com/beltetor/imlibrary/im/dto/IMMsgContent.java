package com.beltetor.imlibrary.im.dto;

/**
 * IM消息内容
 */
public abstract class IMMsgContent {
}
