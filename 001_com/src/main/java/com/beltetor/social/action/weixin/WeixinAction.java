package com.beltetor.social.action.weixin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.beltetor.social.config.WeixinConfig;
import com.beltetor.social.emun.Platform;
import com.beltetor.social.listener.ISocial;
import com.beltetor.social.listener.LoginCallback;
import com.beltetor.social.listener.ShareCallback;
import com.beltetor.social.modle.ShareImage;
import com.beltetor.social.modle.ShareWebPage;
import com.beltetor.social.wxapi.WXHandler;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * description: 微信登录与分享（好友/朋友圈），结果由 WXCallbackActivity 经 WXHandler 回调
 */
public class WeixinAction implements ISocial {
    private static volatile WeixinAction instance;

    private final IWXAPI mApi;

    private WeixinAction(Context context) {
        String appId = WeixinConfig.getInstance().getAppId();
        mApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
        mApi.registerApp(appId);
    }

    public static WeixinAction getInstance(Context context) {
        if (instance == null) {
            synchronized (WeixinAction.class) {
                if (instance == null) {
                    instance = new WeixinAction(context);
                }
            }
        }
        return instance;
    }

    public IWXAPI getmApi() {
        return mApi;
    }

    @Override
    public void setLoginCallback(LoginCallback callback) {
        WXHandler.getInstance().setLoginCallback(callback);
    }

    @Override
    public void setShareCallback(ShareCallback callback) {
        WXHandler.getInstance().setShareCallback(callback);
    }

    /**
     * 分享目标（好友/朋友圈）由 ShareAction 写入 WXHandler，这里只保证有一个默认值
     */
    @Override
    public void setPlatform() {
        Platform platform = WXHandler.getInstance().getPlatform();
        if (platform != Platform.WeixinChat && platform != Platform.WeixinCircle) {
            WXHandler.getInstance().setPlatform(Platform.WeixinChat);
        }
    }

    @Override
    public void login(Activity activity) {
        LoginCallback callback = WXHandler.getInstance().getLoginCallback();
        if (!mApi.isWXAppInstalled()) {
            if (callback != null) {
                callback.onFailure("您的设备上未安装微信客户端");
            }
            return;
        }
        if (callback != null) {
            callback.onStart();
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = WeixinAction.class.getName();
        if (!mApi.sendReq(req) && callback != null) {
            callback.onFailure("微信登录请求发送失败");
        }
    }

    @Override
    public void logout() {
        WXHandler.getInstance().setLoginCallback(null);
    }

    @Override
    public void shareText(String content) {
        WXTextObject textObject = new WXTextObject();
        textObject.text = content;
        WXMediaMessage msg = new WXMediaMessage(textObject);
        msg.description = content;
        send("text", msg);
    }

    @Override
    public void shareImage(ShareImage shareImage) {
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(shareImage.getmMainBmp()));
        setThumb(msg, shareImage.getmThumbBmp());
        send("img", msg);
    }

    @Override
    public void shareImageAndText(ShareImage shareImage) {
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(shareImage.getmMainBmp()));
        msg.description = shareImage.getText();
        setThumb(msg, shareImage.getmThumbBmp());
        send("img", msg);
    }

    @Override
    public void shareWebPage(ShareWebPage shareWebPage) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareWebPage.getLinkUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareWebPage.getTitle();
        msg.description = shareWebPage.getDescription();
        if (shareWebPage.getDrawable() != null) {
            setThumb(msg, shareWebPage.getDrawable().getmThumbBmp());
        }
        send("webpage", msg);
    }

    private void setThumb(WXMediaMessage msg, Bitmap thumb) {
        if (thumb != null) {
            msg.setThumbImage(thumb);
        }
    }

    private void send(String type, WXMediaMessage msg) {
        ShareCallback callback = WXHandler.getInstance().getShareCallback();
        if (!mApi.isWXAppInstalled()) {
            if (callback != null) {
                callback.onFailure("您的设备上未安装微信客户端");
            }
            return;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        req.scene = WXHandler.getInstance().getPlatform() == Platform.WeixinCircle
                ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        if (!mApi.sendReq(req) && callback != null) {
            callback.onFailure("微信分享请求发送失败");
        }
    }
}
