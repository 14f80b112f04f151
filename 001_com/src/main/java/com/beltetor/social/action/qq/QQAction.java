package com.beltetor.social.action.qq;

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
import com.beltetor.social.qq.QQHandler;
import com.beltetor.social.util.InstallUtil;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * description: QQ 登录与分享（好友/空间）。QQ 客户端的结果经页面的 onActivityResult 交给
 * Tencent.onActivityResultData，再回到这里放进 QQHandler 的监听
 */
public class QQAction implements ISocial {
    private final Activity mActivity;
    private final Tencent mTencent;
    private LoginCallback mLoginCallback;
    private ShareCallback mShareCallback;
    private Platform mPlatform = Platform.QQ;

    public QQAction(Activity activity) {
        mActivity = activity;
        mTencent = Tencent.createInstance(ConfigManager.getQQAppId(), activity.getApplicationContext());
    }

    @Override
    public void setLoginCallback(LoginCallback callback) {
        mLoginCallback = callback;
    }

    @Override
    public void setShareCallback(ShareCallback callback) {
        mShareCallback = callback;
    }

    @Override
    public void setPlatform() {
        mPlatform = Platform.QQ;
    }

    /**
     * 分享到 QQ 空间时由 ShareAction 调用
     */
    public void setPlatform(Platform platform) {
        mPlatform = platform;
    }

    @Override
    public void login(Activity activity) {
        if (!InstallUtil.isQQInstall(activity)) {
            if (mLoginCallback != null) {
                mLoginCallback.onFailure("您的设备上未安装QQ客户端");
            }
            return;
        }
        if (mLoginCallback != null) {
            mLoginCallback.onStart();
        }
        IUiListener listener = new IUiListener() {
            @Override
            public void onComplete(Object response) {
                if (mLoginCallback == null) {
                    return;
                }
                LoginResponse loginResponse = new LoginResponse();
                loginResponse.setPlatform(Platform.QQ);
                if (response instanceof JSONObject) {
                    JSONObject json = (JSONObject) response;
                    loginResponse.setOpenid(json.optString("openid"));
                    loginResponse.setNickname(json.optString("nickname"));
                    loginResponse.setHeadimgurl(json.optString("figureurl_qq_2"));
                    loginResponse.setProvince(json.optString("province"));
                    loginResponse.setCity(json.optString("city"));
                    loginResponse.setSex("男".equals(json.optString("gender")) ? 1 : 2);
                }
                mLoginCallback.onSuccess(loginResponse);
            }

            @Override
            public void onError(UiError error) {
                if (mLoginCallback != null) {
                    mLoginCallback.onFailure(error != null ? error.errorMessage : "");
                }
            }

            @Override
            public void onCancel() {
                if (mLoginCallback != null) {
                    mLoginCallback.onCancle();
                }
            }
        };
        QQHandler.getInstance().setmUiListener(listener);
        mTencent.login(activity, "all", listener);
    }

    @Override
    public void logout() {
        mTencent.logout(mActivity);
    }

    @Override
    public void shareText(String content) {
        share(null, content, null, null);
    }

    @Override
    public void shareImage(ShareImage shareImage) {
        share(null, null, null, shareImage.getImageUrl());
    }

    @Override
    public void shareImageAndText(ShareImage shareImage) {
        share(shareImage.getText(), null, null, shareImage.getImageUrl());
    }

    @Override
    public void shareWebPage(ShareWebPage shareWebPage) {
        ShareImage image = shareWebPage.getDrawable();
        share(shareWebPage.getTitle(), shareWebPage.getDescription(), shareWebPage.getLinkUrl(), image == null ? null : image.getImageUrl());
    }

    /**
     * 分享到 QQ 或 QQ 空间；没有链接时按本地图片分享到 QQ
     */
    private void share(String title, String summary, String targetUrl, String imageUrl) {
        if (!InstallUtil.isQQInstall(mActivity)) {
            if (mShareCallback != null) {
                mShareCallback.onFailure("您的设备上未安装QQ客户端");
            }
            return;
        }
        IUiListener listener = new IUiListener() {
            @Override
            public void onComplete(Object response) {
                if (mShareCallback != null) {
                    mShareCallback.onSuccess(mPlatform);
                }
            }

            @Override
            public void onError(UiError error) {
                if (mShareCallback != null) {
                    mShareCallback.onFailure(error != null ? error.errorMessage : "");
                }
            }

            @Override
            public void onCancel() {
                if (mShareCallback != null) {
                    mShareCallback.onCancle();
                }
            }
        };
        QQHandler.getInstance().setmUiListener(listener);
        Bundle params = new Bundle();
        if (mPlatform == Platform.QQZone) {
            ArrayList<String> images = new ArrayList<>();
            if (imageUrl != null) {
                images.add(imageUrl);
            }
            params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
            params.putString(QzoneShare.SHARE_TO_QQ_TITLE, title);
            params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, summary);
            params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, targetUrl);
            params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, images);
            mTencent.shareToQzone(mActivity, params, listener);
        } else {
            params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, targetUrl == null ? QQShare.SHARE_TO_QQ_TYPE_IMAGE : QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
            params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
            params.putString(QQShare.SHARE_TO_QQ_SUMMARY, summary);
            params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, targetUrl);
            params.putString(targetUrl == null ? QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL : QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl);
            mTencent.shareToQQ(mActivity, params, listener);
        }
    }
}
