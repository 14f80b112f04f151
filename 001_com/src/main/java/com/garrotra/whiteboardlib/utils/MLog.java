package com.garrotra.whiteboardlib.utils;

import android.util.Log;

/**
 * Log of the whiteboard library.
 */
public class MLog {
    public static boolean enable = true;

    public static void d(String tag, String msg) {
        if (enable) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (enable) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
