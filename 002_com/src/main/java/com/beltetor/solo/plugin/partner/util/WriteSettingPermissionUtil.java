package com.beltetor.solo.plugin.partner.util;

import android.app.Activity;

import com.beltetor.partner.utils.LivePhoneAdapterUtil;

/**
 * 直播前修改系统设置权限（仅 6.0 系统需要申请）。
 */
public class WriteSettingPermissionUtil {

    public static boolean needWriteSettingPermission() {
        return LivePhoneAdapterUtil.needWriteSettingPermission();
    }

    /**
     * 打开系统“修改系统设置”页面
     */
    public static void requestWriteSettingPermission(Activity activity) {
        LivePhoneAdapterUtil.requestSettingPermission(activity);
    }
}
