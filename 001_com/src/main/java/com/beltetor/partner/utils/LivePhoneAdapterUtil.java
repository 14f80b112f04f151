/*
 * Decides whether the app must ask for permission to write system settings, and opens the system
 * screen where the user can grant it. A request is needed only on API 23 exactly, and only while
 * Settings.System.canWrite reports false.
 */
package com.beltetor.partner.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.beltetor.library.AppHolder;
import com.beltetor.library.utils.MLog;

public class LivePhoneAdapterUtil {

    public static final boolean needWriteSettingPermission(){
        MLog.d("TAG_PERMISSION", "LivePhoneAdapterUtil->needWriteSettingPermission ");
        boolean isBug = isBugOs();
        boolean hasPermission = hasWriteSettingPermission();
        // Example: on API 24 this is false even without the permission, because only API 23
        // counts.
        return isBug && !hasPermission;
    }

    /**
     * 只有在6.0系统需要申请
     */
    private static boolean isBugOs() {
        boolean isBug = false;
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.M) {
            isBug = true ;
        }
        return isBug;
    }

    public static final boolean hasWriteSettingPermission(){
        boolean hasPermission = true ;
        // Below API 23 the permission is treated as granted.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            hasPermission =  Settings.System.canWrite(AppHolder.getApplication());
        } else {
            hasPermission = true;
        }
        MLog.d("TAG_PERMISSION", "LivePhoneAdapterUtil->hasWriteSettingPermission " + hasPermission);
        return hasPermission;
    }

    /**
     * 获取权限
     */
    public static final void requestSettingPermission(Activity context){
        MLog.d("TAG_PERMISSION", "LivePhoneAdapterUtil->requestSettingPermission ");
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        // Opens the settings page for "com.beltetor.solo.host", not for the running package's own
        // name.
        intent.setData(Uri.fromParts("package", "com.beltetor.solo.host", null));
        // Nothing here waits for the user's choice; hasWriteSettingPermission reflects it after
        // the grant.
        context.startActivity(intent);
    }



}
