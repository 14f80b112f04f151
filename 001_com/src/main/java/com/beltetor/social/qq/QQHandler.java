/*
 * Process-wide holder for the QQ SDK's IUiListener, plus a check for whether a QQ client is
 * installed.
 */
package com.beltetor.social.qq;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.tencent.tauth.IUiListener;

import java.util.List;

public class QQHandler {

    private static QQHandler instance = null;

    /**
     * Static, so every QQHandler object shares the same listener, not only the singleton.
     */
    private static IUiListener mUiListener;

    public static QQHandler getInstance() {
        if (instance == null) {
            synchronized (QQHandler.class) {
                if (instance == null) {
                    instance = new QQHandler();
                }
            }
        }
        return instance;
    }

    /**
     * Scans the installed packages and returns true at the first name that matches either QQ
     * package, ignoring case. A null package list gives false.
     */
    public static boolean isInstalledQQClient(Application context) {
        List<PackageInfo> pList = context.getPackageManager().getInstalledPackages(0); //获取所有已安装程序的包信息
        if (pList != null) {
            for (PackageInfo pi : pList) {
                String packageName = pi.packageName;
                if (packageName.equalsIgnoreCase("com.tencent.qqlite") || packageName.equalsIgnoreCase("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    public IUiListener getmUiListener() {
        return mUiListener;
    }

    public void setmUiListener(IUiListener listener) {
        mUiListener = listener;
    }

}
