/*
 * Debug logger that writes every message under the single tag TAG, with the caller's tag as a
 * prefix.
 */
package com.beltetor.push;

import android.util.Log;

public class MLog {

    public static final String TAG = "lzh";

    public static final String TAG_PUSH = "TAG_PUSH";

    /**
     * Private and never changed, so logging is always on.
     */
    private static boolean DEBUG = true;

    /**
     * d("TAG_PUSH", "init") logs "TAG_PUSH-->init" under tag TAG.
     */
    public static final void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(MLog.TAG, tag + "-->" + msg);
        }
    }

    public static final void e(String tag, String msg) {
        if (DEBUG) {
            Log.e(MLog.TAG, tag + "-->" + msg);
        }
    }

}
