package com.beltetor.solo.manager;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 第三方应用的安装情况
 */
public class AppManager {

    private static final String WEIXIN_PACKAGE = "com.tencent.mm";

    private static final class LazyHolder {
        private static final AppManager INSTANCE = new AppManager();
    }

    public static AppManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    private AppManager() {
    }

    /**
     * 是否安装了微信
     */
    public boolean isWeixinAvilible(Context context) {
        try {
            context.getPackageManager().getPackageInfo(WEIXIN_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
