package com.beltetor.solo.live.nim;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.beltetor.library.AppHolder;
import com.netease.nimlib.sdk.auth.LoginInfo;

/**
 * 云信登录信息的本地保存：登录成功后保存账号和 token，下次初始化 SDK 时取出自动登录。
 */
public class NimAccountStore {
    private static final String PRE_KEY = "NIM_ACCOUNT_PRE";
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_TOKEN = "token";

    private static SharedPreferences getPreferences() {
        Context context = AppHolder.getApplication();
        if (context == null) {
            return null;
        }
        return context.getSharedPreferences(PRE_KEY, Context.MODE_PRIVATE);
    }

    /**
     * 没有保存过账号或 token 时返回 null
     */
    public static LoginInfo getLoginInfo() {
        SharedPreferences pre = getPreferences();
        if (pre == null) {
            return null;
        }
        String account = pre.getString(KEY_ACCOUNT, null);
        String token = pre.getString(KEY_TOKEN, null);
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(token)) {
            return null;
        }
        return new LoginInfo(account, token);
    }

    public static void saveLoginInfo(LoginInfo loginInfo) {
        SharedPreferences pre = getPreferences();
        if (pre == null || loginInfo == null) {
            return;
        }
        pre.edit()
                .putString(KEY_ACCOUNT, loginInfo.getAccount())
                .putString(KEY_TOKEN, loginInfo.getToken())
                .apply();
    }
}
