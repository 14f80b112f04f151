package com.beltetor.social.wxapi;

import com.beltetor.social.emun.Platform;
import com.beltetor.social.listener.LoginCallback;
import com.beltetor.social.listener.ShareCallback;

/**
 * description: 保存微信登录/分享的回调，供 WXCallbackActivity 在微信返回时取用
 */
public class WXHandler {
    private static volatile WXHandler instance;

    private LoginCallback mLoginCallback;
    private ShareCallback mShareCallback;
    private Platform mPlatform = Platform.WeixinChat;

    public static WXHandler getInstance() {
        if (instance == null) {
            synchronized (WXHandler.class) {
                if (instance == null) {
                    instance = new WXHandler();
                }
            }
        }
        return instance;
    }

    public LoginCallback getLoginCallback() {
        return mLoginCallback;
    }

    public void setLoginCallback(LoginCallback loginCallback) {
        mLoginCallback = loginCallback;
    }

    public ShareCallback getShareCallback() {
        return mShareCallback;
    }

    public void setShareCallback(ShareCallback shareCallback) {
        mShareCallback = shareCallback;
    }

    /**
     * 当前分享目标：WeixinChat（好友）或 WeixinCircle（朋友圈）
     */
    public Platform getPlatform() {
        return mPlatform;
    }

    public void setPlatform(Platform platform) {
        mPlatform = platform;
    }
}
