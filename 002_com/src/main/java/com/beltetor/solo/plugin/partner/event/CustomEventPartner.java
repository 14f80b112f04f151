package com.beltetor.solo.plugin.partner.event;

/**
 * 注册流程中的通用事件（无数据），订阅者收到后结束当前页面。
 */
public class CustomEventPartner {
}
