package com.beltetor.social.config;

/**
 * description: 微信 appId / secret，由 ConfigManager 设置
 */
public class WeixinConfig {
    private static final WeixinConfig INSTANCE = new WeixinConfig();

    private String appId;
    private String secret;

    public static WeixinConfig getInstance() {
        return INSTANCE;
    }

    void set(String appId, String secret) {
        this.appId = appId;
        this.secret = secret;
    }

    public String getAppId() {
        return appId;
    }

    public String getSECRET() {
        return secret;
    }
}
