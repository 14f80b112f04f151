package com.beltetor.social.listener;

/**
 * description: 第三方登录回调
 * 两代登录入口共用本接口：LoginAction 以 bean.LoginResponse 回调，SocialLoginAction 以
 * model.LoginResponse 回调，调用方只需重写自己那一代的 onSuccess。
 */
public interface LoginCallback {

    default void onSuccess(com.beltetor.social.bean.LoginResponse response) {
    }

    default void onSuccess(com.beltetor.social.model.LoginResponse response) {
    }

    void onStart();

    void onFailure(String msg);

    void onCancle();
}
