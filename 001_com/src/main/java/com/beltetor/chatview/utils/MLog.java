/*
 * Writes debug and error logs while DEBUG is true. Every message goes under the single tag
 * "chatview", with the caller's tag put before the message and joined by "-->".
 */
package com.beltetor.chatview.utils;

import android.util.Log;

public class MLog {
    public static final String TAG = "chatview";
    public static final String TAG_CHAT = "TAG_CHAT";
    private static boolean DEBUG = true;

    public static final void d(String tag, String msg) {
        if (DEBUG) Log.d(TAG, tag + "-->" + msg);
    }

    public static final void e(String tag, String msg) {
        if (DEBUG) Log.e(TAG, tag + "-->" + msg);
    }
}
