package com.beltetor.solo.plugin.customer.qm;

/**
 * 客服 SDK 初始化参数：接入号和当前用户信息
 */
public class QMInitParams {
    public String accessId;
    public String userName;
    public String userId;
    public String userIcon;
}
