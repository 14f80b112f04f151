package com.beltetor.imlibrary.log;

import android.util.Log;

public class IMLog {
    private static final String TAG = "TuoIM";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
