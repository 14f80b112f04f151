// Stand-in for the plug-in framework's process helper (com.limpoxe.fairy.util, obfuscated class "h").
package com.limpoxe.fairy.util;

import android.app.ActivityManager;
import android.content.Context;

import java.io.FileInputStream;
import java.util.List;

public class h {

    /** Suffix of the process the framework runs plug-in components in. */
    private static final String PLUGIN_PROCESS_SUFFIX = ":plugin";

    /** True when the current process is the plug-in process (package name + plug-in suffix). */
    public static boolean a(Context context) {
        String name = processName(context);
        return name != null && name.equals(context.getPackageName() + PLUGIN_PROCESS_SUFFIX);
    }

    private static String processName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid) {
                        return info.processName;
                    }
                }
            }
        }
        try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
            byte[] buf = new byte[256];
            int n = in.read(buf);
            int len = 0;
            while (len < n && buf[len] != 0) {
                len++;
            }
            return len > 0 ? new String(buf, 0, len) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
