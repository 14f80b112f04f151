package com.beltetor.social.weibo;

import com.sina.weibo.sdk.auth.sso.SsoHandler;

/**
 * description: 微博授权的 SsoHandler，与 WBHandler 共用同一个
 */
public class WeiboLoginHelper {
    private static final WeiboLoginHelper INSTANCE = new WeiboLoginHelper();

    public static WeiboLoginHelper getInstance() {
        return INSTANCE;
    }

    public SsoHandler getSsoHandler() {
        return WBHandler.getInstance().getSsoHandler();
    }
}
