package com.beltetor.social.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * description: 检查第三方客户端是否安装
 */
public class InstallUtil {

    public static boolean isQQInstall(Context context) {
        return isInstalled(context, "com.tencent.mobileqq") || isInstalled(context, "com.tencent.qqlite");
    }

    public static boolean isWechatInstall(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isWeiboInstall(Context context) {
        return isInstalled(context, "com.sina.weibo");
    }

    static boolean isInstalled(Context context, String packageName) {
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
