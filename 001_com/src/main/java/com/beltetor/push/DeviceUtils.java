/*
 * Identifies the device maker from Build.MANUFACTURER so push code can choose Xiaomi push over
 * Getui.
 */
package com.beltetor.push;

import android.os.Build;

public class DeviceUtils {
    /**
     * Exact, case-sensitive match, so "xiaomi" or "XIAOMI" counts as not Xiaomi.
     */
    public static boolean isXiaoMi() {
        return "Xiaomi".equals(getManufacturer());
    }

    /**
     * Falls back to "UNKNOWN" when the field is null, so callers never see null.
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER == null ? "UNKNOWN" : Build.MANUFACTURER;
    }
}
