package com.beltetor.solo.social;

import android.app.Activity;

import com.beltetor.social.action.SocialLoginAction;
import com.beltetor.social.listener.LoginCallback;

/**
 * 第三方登录入口。QQ、微博、微信的配置由 SocialUtil 在首次使用时完成。
 */
public class SocialManager {

    public static SocialManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    private static class LazyHolder {
        private static final SocialManager INSTANCE = new SocialManager();
    }

    private SocialManager() {
        // 确保各平台的配置已设置
        SocialUtil.getInstance();
    }

    public SocialLoginAction createLoginAction(Activity activity, LoginCallback callback) {
        return new SocialLoginAction(activity, callback);
    }
}
