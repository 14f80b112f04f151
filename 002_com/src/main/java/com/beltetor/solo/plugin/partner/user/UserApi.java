/*
 * Stateless client for the user endpoints. Each method appends a fixed path to
 * EnvironmentUtils.getBaseUrl(), then passes the HTTP method, URL, body, callback, cancel tag and
 * a TypeReference for the TuoResult envelope to NetClient. The single instance comes from
 * getInstance(). UserLoginHelper uses it for the profile fetch and VerifyCodeController for the
 * verification code.
 */
package com.beltetor.solo.plugin.partner.user;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.NetClient;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.plugin.partner.user.dto.OAuthUserResponse;
import com.beltetor.partner.user.dto.PhoneVerifyRequest;
import com.beltetor.partner.user.dto.UserProfileResponse;
import com.beltetor.solo.plugin.partner.user.register.dto.CreatePotentialUserRequest;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.solo.utils.global.EnvironmentUtils;

import java.util.HashMap;
import java.util.Locale;

/**
 * @Description: 用户接口
 */

public class UserApi {

    private UserApi() {
    }

    /**
     * Holder idiom: the instance is created when getInstance() first touches this class, and JVM
     * class initialisation guarantees it is created once.
     */
    private static class SingletonHolder {
        private static final UserApi instance = new UserApi();
    }

    public static UserApi getInstance() {
        return SingletonHolder.instance;
    }

    public void sendVerifyCode(String phone, BizCallback<String> callback, Object tag) {
        PhoneVerifyRequest phoneVerifyRequest = new PhoneVerifyRequest(phone, null);
        String url = new StringBuilder(EnvironmentUtils.getBaseUrl()).append("/api/v1.0/users/sendVerifyCode").toString();
        NetClient.getInstance().request("POST", url, phoneVerifyRequest, callback, tag, new TypeReference<TuoResult<String>>() {
        });
    }

    /**
     * 注册接口
     *
     * @param createPotentialUserRequest 创建潜在用户请求
     * @param callback                   回调
     * @param tag                        取消标签
     */
    public void signUp(CreatePotentialUserRequest createPotentialUserRequest, BizCallback<OAuthUserResponse> callback, Object tag) {
        String url = new StringBuilder(EnvironmentUtils.getBaseUrl()).append("/api/v1.0/users/signUp").toString();
        NetClient.getInstance().request("POST", url, createPotentialUserRequest, callback, tag, new TypeReference<TuoResult<OAuthUserResponse>>() {
        });
    }

    /**
     * 获取用户基础信息
     *
     * @param userId   用户id
     * @param callback 回调
     * @param tag      取消标签
     */
    public void fetchUserProfile(long userId, BizCallback<UserProfileResponse> callback, Object tag) {
        // Locale.US keeps %d in ASCII digits whatever the device locale: userId 42 gives
        // /api/v1.0/users/42/userProfile.
        String url = new StringBuilder(EnvironmentUtils.getBaseUrl()).append(String.format(Locale.US, "/api/v1.0/users/%d/userProfile", userId)).toString();
        NetClient.getInstance().request("GET", url, null, callback, tag, new TypeReference<TuoResult<UserProfileResponse>>() {
        });
    }


    /**
     * The body is sent as the request payload unchanged; the caller decides its keys.
     */
    public void requestOAuthToken(HashMap body, BizCallback<OAuthUserResponse> callback, Object tag) {
        String url = new StringBuilder(EnvironmentUtils.getBaseUrl()).append("/api/v1.0/oauth/token").toString();
        NetClient.getInstance().request("POST", url, body, callback, tag, new TypeReference<TuoResult<OAuthUserResponse>>() {
        });
    }

    public void logout() {
        // The user id is read from UserSession at call time, so this must run before
        // UserSession.clear(). After clear, getUserId() finds no stored OAuth user and the path
        // would carry 0. No callback or tag is passed, so the result is not reported.
        String url = new StringBuilder(EnvironmentUtils.getBaseUrl()).append(String.format(Locale.US, "/api/v1.0/users/%d/logout", UserSession.getInstance().getUserId())).toString();
        NetClient.getInstance().request("POST", url, null, null, null, new TypeReference<TuoResult<Void>>() {
        });
    }
}
