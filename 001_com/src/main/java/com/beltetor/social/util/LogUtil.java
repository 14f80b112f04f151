package com.beltetor.social.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "social";

    public static void e(String msg) {
        Log.e(TAG, msg == null ? "null" : msg);
    }
}
