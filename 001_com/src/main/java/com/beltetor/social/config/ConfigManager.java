package com.beltetor.social.config;

/**
 * description: 第三方平台配置（QQ、微博、微信），进程内保存一份
 */
public class ConfigManager {
    private static String sQQAppId;
    private static String sWeiboAppKey;
    private static String sWeiboRedirectUrl;
    private static String sWeiboScope;

    public void setQQConfig(String appId) {
        sQQAppId = appId;
    }

    public void setWeiboConfig(String appKey, String redirectUrl, String scope) {
        sWeiboAppKey = appKey;
        sWeiboRedirectUrl = redirectUrl;
        sWeiboScope = scope;
    }

    public void setWeixinConfig(String appId, String secret) {
        WeixinConfig.getInstance().set(appId, secret);
    }

    public static String getQQAppId() {
        return sQQAppId;
    }

    public static String getWeiboAppKey() {
        return sWeiboAppKey;
    }

    public static String getWeiboRedirectUrl() {
        return sWeiboRedirectUrl;
    }

    public static String getWeiboScope() {
        return sWeiboScope;
    }
}
