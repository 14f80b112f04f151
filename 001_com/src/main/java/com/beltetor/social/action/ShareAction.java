package com.beltetor.social.action;

import android.app.Activity;
import android.content.Context;

import com.beltetor.social.action.qq.QQAction;
import com.beltetor.social.action.weibo.WeiboAction;
import com.beltetor.social.action.weixin.WeixinAction;
import com.beltetor.social.emun.Platform;
import com.beltetor.social.listener.ISocial;
import com.beltetor.social.listener.ShareCallback;
import com.beltetor.social.modle.ShareImage;
import com.beltetor.social.modle.ShareWebPage;
import com.beltetor.social.wxapi.WXHandler;

/**
 * description: 分享入口：with(内容).to(平台)
 */
public class ShareAction {
    private final Context mContext;
    private final ShareCallback mCallback;
    private ShareWebPage mWebPage;
    private ShareImage mImage;

    public ShareAction(Context context, ShareCallback callback) {
        mContext = context;
        mCallback = callback;
    }

    public ShareAction with(ShareWebPage webPage) {
        mWebPage = webPage;
        mImage = null;
        return this;
    }

    public ShareAction with(ShareImage image) {
        mImage = image;
        mWebPage = null;
        return this;
    }

    public void to(Platform platform) {
        ISocial social;
        switch (platform) {
            case WeixinChat:
            case WeixinCircle:
                WXHandler.getInstance().setPlatform(platform);
                social = WeixinAction.getInstance(mContext);
                break;
            case QQ:
            case QQZone:
            case Weibo:
                if (!(mContext instanceof Activity)) {
                    if (mCallback != null) {
                        mCallback.onFailure(getClass().getSimpleName() + " : QQ/Weibo share needs an Activity");
                    }
                    return;
                }
                if (platform == Platform.Weibo) {
                    social = new WeiboAction((Activity) mContext);
                } else {
                    QQAction qqAction = new QQAction((Activity) mContext);
                    qqAction.setPlatform(platform);
                    social = qqAction;
                }
                break;
            default:
                throw new RuntimeException(getClass().getSimpleName() + " : unsupported platform " + platform);
        }
        social.setShareCallback(mCallback);
        if (mWebPage != null) {
            social.shareWebPage(mWebPage);
        } else if (mImage != null) {
            if (mImage.getText() != null) {
                social.shareImageAndText(mImage);
            } else {
                social.shareImage(mImage);
            }
        }
    }
}
