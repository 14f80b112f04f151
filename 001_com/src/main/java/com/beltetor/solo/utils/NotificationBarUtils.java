package com.beltetor.solo.utils;

import android.content.Context;
import android.content.res.Configuration;

/**
 * 通知栏的文字颜色
 */
public class NotificationBarUtils {

    /** 深色模式下通知栏是深底白字 */
    public static boolean isNotificationBarTextWhite(Context context) {
        int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return night == Configuration.UI_MODE_NIGHT_YES;
    }
}
