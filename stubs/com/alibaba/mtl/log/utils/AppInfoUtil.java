// Stand-in for Alibaba mtl/UT (com.alibaba.mtl.log.utils.AppInfoUtil): whether this app is in the foreground.
package com.alibaba.mtl.log.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class AppInfoUtil {

    /** True when a process of this package runs with foreground importance. */
    public static boolean isAppOnForeground(Context context) {
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && (packageName.equals(process.processName) || process.processName.startsWith(packageName + ":"))) {
                return true;
            }
        }
        return false;
    }
}
