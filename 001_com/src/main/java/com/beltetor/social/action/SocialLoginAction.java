package com.beltetor.social.action;

import android.app.Activity;

import com.beltetor.social.emun.Platform;
import com.beltetor.social.listener.LoginCallback;
import com.beltetor.social.model.LoginResponse;

/**
 * description: 第三方登录入口，以 model.LoginResponse 回调
 */
public class SocialLoginAction {
    private final LoginAction mLoginAction;

    public SocialLoginAction(Activity activity, final LoginCallback callback) {
        mLoginAction = new LoginAction(activity, new LoginCallback() {
            @Override
            public void onSuccess(com.beltetor.social.bean.LoginResponse response) {
                callback.onSuccess(new LoginResponse(response.getPlatform(), response));
            }

            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onFailure(String msg) {
                callback.onFailure(msg);
            }

            @Override
            public void onCancle() {
                callback.onCancle();
            }
        });
    }

    public void login(Platform platform) {
        mLoginAction.login(platform);
    }
}
