package com.beltetor.social.action.weibo;

import android.app.Activity;

import com.beltetor.social.emun.Platform;
import com.beltetor.social.listener.ISocial;
import com.beltetor.social.listener.LoginCallback;
import com.beltetor.social.listener.ShareCallback;
import com.beltetor.social.modle.ShareImage;
import com.beltetor.social.modle.ShareWebPage;
import com.beltetor.social.util.InstallUtil;
import com.beltetor.social.weibo.WBHandler;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

/**
 * description: 微博登录与分享。授权结果经页面的 onActivityResult 交给 WBHandler 的 SsoHandler，
 * 分享结果由 WBShareCallbackActivity 回调
 */
public class WeiboAction implements ISocial {
    private final Activity mActivity;

    public WeiboAction(Activity activity) {
        mActivity = activity;
        WBHandler.getInstance().setSsoHandler(new SsoHandler(activity));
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
        LoginCallback callback = WBHandler.getInstance().getmLoginCallback();
        if (!InstallUtil.isWeiboInstall(activity)) {
            if (callback != null) {
                callback.onFailure("您的设备上未安装新浪微博客户端");
            }
            return;
        }
        if (callback != null) {
            callback.onStart();
        }
    }

    @Override
    public void logout() {
        WBHandler.getInstance().setmLoginCallback(null);
    }

    @Override
    public void shareText(String content) {
        share();
    }

    @Override
    public void shareImage(ShareImage shareImage) {
        share();
    }

    @Override
    public void shareImageAndText(ShareImage shareImage) {
        share();
    }

    @Override
    public void shareWebPage(ShareWebPage shareWebPage) {
        share();
    }

    private void share() {
        ShareCallback callback = WBHandler.getInstance().getmShareCallback();
        if (!InstallUtil.isWeiboInstall(mActivity) || WBHandler.getInstance().getWeiboShareAPI() == null) {
            if (callback != null) {
                callback.onFailure("您的设备上未安装新浪微博客户端");
            }
        }
    }
}
