package com.beltetor.social.emun;

/**
 * description: 第三方平台
 */
public enum Platform {
    /** 新浪微博 */
    Weibo,
    /** QQ好友 */
    QQ,
    /** QQ空间 */
    QQZone,
    /** 微信登录 */
    Wechat,
    /** 微信好友 */
    WeixinChat,
    /** 微信朋友圈 */
    WeixinCircle
}
