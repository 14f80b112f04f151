package com.beltetor.media.utils;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * 窗口亮度，取值 0-255
 */
public class BrightnessUtil {

    /**
     * 窗口未单独设置亮度时返回系统亮度
     */
    public static int getWindowBrightness(Activity activity) {
        float brightness = activity.getWindow().getAttributes().screenBrightness;
        if (brightness >= 0) {
            return (int) (brightness * 255);
        }
        try {
            return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            return 128;
        }
    }

    public static void setWindowBrightness(Activity activity, int brightness) {
        if (brightness < 1) {
            brightness = 1;
        } else if (brightness > 255) {
            brightness = 255;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = brightness / 255.0f;
        activity.getWindow().setAttributes(lp);
    }
}
