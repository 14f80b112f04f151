package com.beltetor.partner.nim;

import android.content.Context;

/**
 * 云信登录入口（陪练端）：初始化、登录、登出都交给宿主的 com.beltetor.solo.live.nim.NimLoginHelper，
 * 这里只保留陪练端调用的方法名。
 */
public class NimLoginHelper {

    private static final NimLoginHelper INSTANCE = new NimLoginHelper();

    public static NimLoginHelper getInstance() {
        return INSTANCE;
    }

    private NimLoginHelper() {
    }

    public void init(Context context) {
        com.beltetor.solo.live.nim.NimLoginHelper.getInstance().init(context);
    }

    /**
     * 用云信账号（陪练端为 userId）和密码登录；callback 可以为 null。
     */
    public void doLogin(String account, String token, LoginCallback callback) {
        com.beltetor.solo.live.nim.NimLoginHelper.getInstance().login2(account, token, callback);
    }

    public void doLogout() {
        com.beltetor.solo.live.nim.NimLoginHelper.getInstance().logout2();
    }

    /**
     * 与宿主的回调相同，陪练端的实现可以直接交给宿主登录。
     */
    public interface LoginCallback extends com.beltetor.solo.live.nim.NimLoginHelper.LoginCallback {
    }
}
