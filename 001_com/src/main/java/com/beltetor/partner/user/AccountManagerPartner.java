/*
 * Keeps the signed-in user's OAuth response, user id and profile in one lazily created instance
 * per process, backed by preference strings written as fastjson JSON. Each getter reads its field
 * first. When the field is null, it parses the stored string and caches the result, so a restarted
 * process gets the session back without a network call. initOauth and setUserProfile write to
 * memory and, for the profile only on request, to preferences. removeUserCache clears both, and
 * logoutOption runs it between the NimLoginHelper and YouzanSDK logouts. The login and role checks
 * are derived from the cached profile and id.
 */
package com.beltetor.partner.user;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.example.flt_plugin_service_notification.FltNotificationCenter.service.FltNotificationCenter;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.partner.nim.NimLoginHelper;
import com.beltetor.partner.user.dto.OAuthUserResponse;
import com.beltetor.partner.user.dto.UserProfileResponse;
import com.beltetor.solo.plugin.customer.CustomerHelper;
import com.beltetor.solo.utils.PrefUtils;
import com.youzan.androidsdk.YouzanSDK;

import fleamarket.taobao.com.xservicekit.handler.MessageResult;

import java.util.HashMap;
import java.util.Map;

public class AccountManagerPartner {

    private AccountManagerPartner() {
    }

    public static final String OAUTH_USER_RESPONSE_PARTNER = "oauth_user_response_partner"; //用户参数缓存key
    public static final String USER_PROFILE_RESPONSE_PARTNER = "user_profile_response_partner"; //pp的个人信息字段（带教室，角色等）
    public static final int IS_STUDENT = 1;//学生身份
    public static final int IS_TEACHER = 2;//老师身份
    public static final int TICKET = 1;//普通票
    public static final int TRIAL_TICKET = 2;//体验票

    /**
     * Holder idiom: the JVM initializes LazyHolder, and so creates INSTANCE, on the first call
     * only, and class initialization makes that creation happen once even across threads.
     */
    public static AccountManagerPartner getInstance() {
        return AccountManagerPartner.LazyHolder.INSTANCE;
    }

    private OAuthUserResponse oAuthUserResponse;
    /**
     * Zero means the id is not known yet. getUserId then asks getOauth to fill it from memory or
     * preferences.
     */
    private long userId;
    private UserProfileResponse userProfileResponse;


    private static class LazyHolder {
        public static final AccountManagerPartner INSTANCE = new AccountManagerPartner();
    }

    /**
     * Both parts are required: a stored OAuth response without a profile still counts as logged
     * out.
     */
    public boolean isLogin() {
        return getUserProfile() != null && getUserId() != 0;
    }

    /**
     * Returns true when there is no profile, so a logged-out user counts as a student. isTeacher
     * is the opposite: a missing profile is never a teacher. A profile whose role is neither 1 nor
     * 2 fails both checks.
     */
    public boolean isStudent() {
        return getUserProfile() == null|| getUserProfile().getUserRoleType() == IS_STUDENT;
    }

    public boolean isTeacher() {
        return getUserProfile() != null && getUserProfile().getUserRoleType() == IS_TEACHER;
    }

    /**
     * With savePref false, the profile lives only in memory and getUserProfile returns null after
     * a process restart.
     */
    public void setUserProfile(UserProfileResponse profileResponse, boolean savePref) {
        this.userProfileResponse = profileResponse;
        if (savePref) {
            PrefUtils.setString(USER_PROFILE_RESPONSE_PARTNER, JSON.toJSONString(profileResponse));
        }
    }

    public UserProfileResponse getUserProfile() {
        if (userProfileResponse == null) {
            // The empty default means nothing is stored. The field then stays null, and the
            // preference is read again on the next call.
            String userProfileResponseJson = PrefUtils.getString(USER_PROFILE_RESPONSE_PARTNER, "");
            if (StringUtils.isNotEmpty(userProfileResponseJson)) {
                userProfileResponse = JSON.parseObject(userProfileResponseJson, new TypeReference<UserProfileResponse>() {
                });
            }
        }
        return userProfileResponse;
    }

    public OAuthUserResponse getOauth() {
        if (oAuthUserResponse == null) {
            String oAuthUserResponseJson = PrefUtils.getString(OAUTH_USER_RESPONSE_PARTNER, "");
            if (StringUtils.isNotEmpty(oAuthUserResponseJson)) {
                oAuthUserResponse = JSON.parseObject(oAuthUserResponseJson, new TypeReference<OAuthUserResponse>() {
                });
            }
            // Returns early without touching userId, which stays 0, so isLogin keeps reporting
            // false.
            if (null == oAuthUserResponse) {
                return null;
            }
            // Besides initOauth, this is the only place that fills userId, which is why getUserId
            // goes through getOauth.
            userId = oAuthUserResponse.getUserId();
        }
        return oAuthUserResponse;
    }

    /**
     * A null argument is ignored and leaves memory and preferences unchanged. Clearing the session
     * is done by removeUserCache.
     */
    public void initOauth(OAuthUserResponse oAuthUserResponse) {
        if (oAuthUserResponse != null) {
            PrefUtils.setString(OAUTH_USER_RESPONSE_PARTNER, JSON.toJSONString(oAuthUserResponse));
            this.oAuthUserResponse = oAuthUserResponse;
            this.userId = oAuthUserResponse.getUserId();
        }
    }

    /**
     * 登录状态发生改变时更新Flutter侧数据
     */
    public void updateFlutterDataForLoginStatusChanges() {
        // Sends {"logined": true|false} to Flutter under "user_status_provide". All three
        // callbacks are empty, so the outcome is not observed.
        Map<String, Boolean> params = new HashMap<>();
        Boolean isLogin = AccountManagerPartner.getInstance().isLogin();
        params.put("logined", isLogin);
        FltNotificationCenter.updateFlutterData(new MessageResult<Boolean>() {
            @Override
            public void success(Boolean result) {

            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {

            }

            @Override
            public void notImplemented() {

            }
        }, "user_status_provide", params, 1);
    }

    /**
     * Clears preferences and memory together. Resetting userId to 0 makes isLogin false at once
     * and stops getUserId from finding an id.
     */
    public void removeUserCache() {
        PrefUtils.removeKey(OAUTH_USER_RESPONSE_PARTNER);
        PrefUtils.removeKey(USER_PROFILE_RESPONSE_PARTNER);
        oAuthUserResponse = null;
        userProfileResponse = null;
        userId = 0;
    }

    public String getAccessToken() {
        // Yields null when there is no OAuth response or no token object. After the first call
        // loads the response, the repeated getOauth calls just return the cached field.
        return getOauth() == null || getOauth().getoAuth2AccessToken() == null ? null : getOauth().getoAuth2AccessToken().getAccess_token();
    }

    public long getUserId() {
        // Example: after a restart, userId is 0, so getOauth parses the stored JSON and sets the
        // id. If nothing is stored, the result stays 0.
        if (userId == 0) {
            getOauth();
        }
        return userId;
    }

    public boolean isTrialLesson() {
        // Expects a loaded profile with ticket info. A trialLeftAmount of 2 gives true, and 0
        // gives false.
        return this.getUserProfile().getTicketInfo().getTrialLeftAmount() > 0;
    }

    /**
     * Runs the IM logout first, then drops the cached session, then logs out of YouzanSDK and the
     * customer-service SDK.
     */
    public void logoutOption(Context activity) {
        NimLoginHelper.getInstance().doLogout();
        AccountManagerPartner.getInstance().removeUserCache();
        YouzanSDK.userLogout(activity);
        //客服sdk登出相关信息
        CustomerHelper.getInstance().destroySDK();
    }


}
