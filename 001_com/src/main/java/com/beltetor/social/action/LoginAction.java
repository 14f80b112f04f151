package com.beltetor.social.action;

import android.app.Activity;

import com.beltetor.social.dispatcher.LoginDispatcher;
import com.beltetor.social.emun.Platform;
import com.beltetor.social.listener.LoginCallback;

/**
 * description: 第三方登录入口，按平台交给 LoginDispatcher
 */
public class LoginAction {
    private final Activity mActivity;
    private final LoginCallback mCallback;

    public LoginAction(Activity activity, LoginCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    public void login(Platform platform) {
        new LoginDispatcher(mActivity, mCallback).login(platform);
    }
}
