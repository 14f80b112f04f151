/*
 * Writes each debug message to both MLog and Android's Logcat under one tag.
 */
package com.beltetor.solo.utils;

import android.util.Log;

import com.beltetor.library.utils.MLog;

public class BLog {

    public static final void d(String subTag, String msg) {
        MLog.d(subTag, msg);
        Log.d(subTag, msg);
    }
}
