package com.beltetor.solo.view.base;

import android.app.Activity;

import com.beltetor.library.ActivityHolder;
import com.beltetor.solo.dto.OAuthUserResponse;
import com.beltetor.solo.dto.UserProfile;

/**
 * 当前Activity栈和登录用户的入口: 栈由ActivityHolder维护, 用户信息由AccountManager维护
 */
public class ActivityStack {

    private static volatile ActivityStack instance;

    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    private ActivityStack() {
    }

    /**
     * 栈顶Activity, 没有时为null
     */
    public Activity getTopActivity() {
        return ActivityHolder.getTopActivity();
    }

    /**
     * 当前用户id, 未登录时为0
     */
    public long getUserId() {
        return AccountManager.getInstance().getUserId();
    }

    public boolean isLogin() {
        return AccountManager.getInstance().isUserAuthLogined();
    }

    /**
     * 当前登录用户的信息
     */
    public UserProfile getLoginUser() {
        return AccountManager.getInstance().getUserProfile();
    }

    /**
     * 登录成功: 保存授权信息(同时设置推送别名并执行等待登录的操作)
     */
    public void onLoginSuccess(OAuthUserResponse oAuthUserResponse) {
        AccountManager.getInstance().initOauth(oAuthUserResponse);
    }
}
