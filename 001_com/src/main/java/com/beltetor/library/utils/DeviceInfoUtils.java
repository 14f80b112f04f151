package com.beltetor.library.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 设备与进程信息，实现见 DeviceUtils。
 */
public class DeviceInfoUtils {

    public static HashMap<String, Object> getDeviceInfo(long userId) {
        return DeviceUtils.getDeviceConfig(userId);
    }

    public static ArrayList<String> execCommands(String[] commands) {
        return DeviceUtils.execCommands(commands);
    }

    public static String getProcessName(int pid) {
        return DeviceUtils.getProcessName(pid);
    }

    public static String getVersionName() {
        return DeviceUtils.getVersionName();
    }

    /**
     * 是否显示检查更新（应用市场渠道由市场负责更新）
     */
    public static boolean isCheckUpgradeEnabled() {
        return DeviceUtils.shouldAutoUpdate();
    }

    public static boolean isMainProcess(Context context) {
        return DeviceUtils.isMainProcess(context);
    }
}
