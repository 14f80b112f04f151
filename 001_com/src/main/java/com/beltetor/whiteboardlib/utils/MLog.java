package com.beltetor.whiteboardlib.utils;

import android.util.Log;

public class MLog {
    private static boolean DEBUG = true;

    public static void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
