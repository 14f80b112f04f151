package com.beltetor.solo.plugin.partner.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 权限相关的系统页面
 */
public class PermissionHelper {

    /**
     * 本应用的系统设置页（用户在此手动开启被拒绝的权限）
     */
    public static class SettingsPage {
        public static void open(Activity activity) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }
}
