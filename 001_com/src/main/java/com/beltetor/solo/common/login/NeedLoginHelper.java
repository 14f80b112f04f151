package com.beltetor.solo.common.login;

/**
 * 记录"需要登录"弹框是否已经把用户带到登录页, 避免同时弹出多个登录页;
 * 登录页结束(登录成功或跳过)时 reset
 */
public class NeedLoginHelper {

    private static volatile boolean sRedirecting = false;

    public static void reset() {
        sRedirecting = false;
    }
}
