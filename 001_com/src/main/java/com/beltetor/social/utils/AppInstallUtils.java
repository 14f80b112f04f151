package com.beltetor.social.utils;

import android.content.Context;

import com.beltetor.social.util.InstallUtil;

/**
 * description: 检查第三方客户端是否安装
 */
public class AppInstallUtils {

    public static boolean isQQInstalled(Context context) {
        return InstallUtil.isQQInstall(context);
    }

    public static boolean isWechatInstalled(Context context) {
        return InstallUtil.isWechatInstall(context);
    }

    public static boolean isWeiboInstalled(Context context) {
        return InstallUtil.isWeiboInstall(context);
    }
}
