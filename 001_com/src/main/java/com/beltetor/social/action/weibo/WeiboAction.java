package com.beltetor.social.action.weibo;

import android.app.Activity;
import android.os.Bundle;

import com.beltetor.social.bean.LoginResponse;
import com.beltetor.social.config.ConfigManager;
import com.beltetor.social.emun.Platform;
import com.beltetor.social.listener.ISocial;
import com.beltetor.social.listener.LoginCallback;
import com.beltetor.social.listener.ShareCallback;
import com.beltetor.social.modle.ShareImage;
import com.beltetor.social.modle.ShareWebPage;
import com.beltetor.social.util.InstallUtil;
import com.beltetor.social.weibo.WBHandler;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;

/**
 * description: 微博登录与分享。授权结果经页面的 onActivityResult 交给 WBHandler 的 SsoHandler，
 * 分享结果由 WBShareCallbackActivity 回调
 */
public class WeiboAction implements ISocial {
    private final Activity mActivity;

    public WeiboAction(Activity activity) {
        mActivity = activity;
        WBHandler.getInstance().setSsoHandler(new SsoHandler(activity));
        if (WBHandler.getInstance().getWeiboShareAPI() == null) {
            IWeiboShareAPI api = WeiboShareSDK.createWeiboAPI(activity.getApplicationContext(), ConfigManager.getWeiboAppKey());
            api.registerApp();
            WBHandler.getInstance().setWeiboShareAPI(api);
        }
        setPlatform();
    }

    @Override
    public void setLoginCallback(LoginCallback callback) {
        WBHandler.getInstance().setmLoginCallback(callback);
    }

    @Override
    public void setShareCallback(ShareCallback callback) {
        WBHandler.getInstance().setmShareCallback(callback);
    }

    @Override
    public void setPlatform() {
        WBHandler.getInstance().setPlatform(Platform.Weibo);
    }

    @Override
    public void login(Activity activity) {
        final LoginCallback callback = WBHandler.getInstance().getmLoginCallback();
        if (!InstallUtil.isWeiboInstall(activity)) {
            if (callback != null) {
                callback.onFailure("您的设备上未安装新浪微博客户端");
            }
            return;
        }
        if (callback != null) {
            callback.onStart();
        }
        WBHandler.getInstance().getSsoHandler().authorize(new WeiboAuthListener() {
            @Override
            public void onComplete(Bundle values) {
                LoginResponse response = new LoginResponse();
                response.setPlatform(Platform.Weibo);
                response.setUnionid(values.getString("uid"));
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onWeiboException(WeiboException e) {
                if (callback != null) {
                    callback.onFailure(e.getMessage());
                }
            }

            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onCancle();
                }
            }
        });
    }

    @Override
    public void logout() {
        WBHandler.getInstance().setmLoginCallback(null);
    }

    @Override
    public void shareText(String content) {
        share(content, null);
    }

    @Override
    public void shareImage(ShareImage shareImage) {
        share(null, shareImage);
    }

    @Override
    public void shareImageAndText(ShareImage shareImage) {
        share(shareImage.getText(), shareImage);
    }

    @Override
    public void shareWebPage(ShareWebPage shareWebPage) {
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{shareWebPage.getTitle(), shareWebPage.getDescription(), shareWebPage.getLinkUrl()}) {
            if (part != null) {
                text.append(part).append(' ');
            }
        }
        share(text.toString().trim(), shareWebPage.getDrawable());
    }

    /**
     * 文字与图片作为一条微博交给微博客户端
     */
    private void share(String text, ShareImage image) {
        ShareCallback callback = WBHandler.getInstance().getmShareCallback();
        if (!InstallUtil.isWeiboInstall(mActivity) || WBHandler.getInstance().getWeiboShareAPI() == null) {
            if (callback != null) {
                callback.onFailure("您的设备上未安装新浪微博客户端");
            }
            return;
        }
        WeiboMultiMessage message = new WeiboMultiMessage();
        if (text != null) {
            message.textObject = new TextObject();
            message.textObject.text = text;
        }
        if (image != null) {
            message.imageObject = new ImageObject();
            message.imageObject.setImageObject(image.getmMainBmp());
        }
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = message;
        WBHandler.getInstance().getWeiboShareAPI().sendRequest(mActivity, request);
    }
}
