/*
 * Thin logging wrapper over android.util.Log: every message is written under the single tag TAG,
 * the caller's category tag is prefixed to the message text, and all output depends on the DEBUG
 * flag.
 */
package com.beltetor.media.utils;

import android.util.Log;

/**
 * 没有任何第三方依赖
 */
public class MLog {
    /**
     * This is the single check used by d, e and v; DEBUG is private and has no setter here, so
     * logging stays on unless the field is changed by reflection.
     */
    private static boolean isDebug(){
        return DEBUG;
    }
    private static boolean DEBUG = true;
    /**
     * This is the Android log tag for every message; the tag argument of d, e and v becomes part
     * of the message text instead.
     */
    public static final String TAG = "lzh";

    /**
     * These category tags are passed as the tag argument; they only prefix the text, so filtering
     * must be done on the message content and not on the Android tag.
     */
    public static final String TAG_INFO                 = "TAG_INFO";
    public static final String TAG_HTTP                 = "TAG_HTTP";
    public static final String TAG_LOGIN                = "TAG_LOGIN";
    public static final String TAG_VH                   = "TAG_VH";
    public static final String TAG_POST                 = "TAG_POST";
    public static final String TAG_AUDIO                = "TAG_AUDIO";
    public static final String TAG_IM                   = "TAG_IM";
    public static final String TAG_LIVE                 = "TAG_LIVE";
    public static final String TAG_HOTFIX               = "TAG_HOTFIX";
    public static final String TAG_WEEX                 = "TAG_WEEX";
    public static final String TAG_SEARCH               = "TAG_SEARCH";
    public static final String TAG_PRIVATE              = "TAG_PRIVATE";
    public static final String TAG_SPLASH               = "TAG_SPLASH";
    public static final String TAG_PULL                 = "TAG_PULL";
    public static final String TAG_MONITOR              = "TAG_MONITOR";
    public static final String TAG_START                = "TAG_START";
    public static final String TAG_ACTIVITY             = "TAG_ACTIVITY";
    public static final String TAG_HOOK                 = "TAG_HOOK";
    public static final String TAG_ADS                  = "TAG_ADS";
    public static final String TAG_ENV                  = "TAG_ENV";
    public static final String TAG_WEBVIEW              = "TAG_WEBVIEW";
    public static final String TAG_FILE                 = "TAG_FILE";
    public static final String TAG_EXCEPTION            = "TAG_EXCEPTION";
    public static final String TAG_FRESCO               = "TAG_FRESCO";
    public static final String TAG_PUSH                 = "TAG_PUSH";
    public static final String TAG_FOCUS                = "TAG_FOCUS";
    public static final String TAG_DEVICE               = "TAG_DEVICE";
    public static final String TAG_ROUTE                = "TAG_ROUTE";
    public static final String TAG_CHAT                 = "TAG_CHAT";
    public static final String TAG_SHENCE               = "TAG_SHENCE";
    public static final String TAG_THREAD               = "TAG_THREAD";
    public static final String TAG_MAIN                 = "TAG_MAIN";
    public static final String TAG_PAGE_ANALYZE         = "TAG_PAGE_ANALYZE";
    public static final String TAG_PROFILE              = "TAG_PROFILE";
    public static final String TAG_MINI_VIDEO           = "TAG_MINI_VIDEO";
    public static final String TAG_QR                   = "TAG_QR";
    public static final String TAG_UPGRADE              = "TAG_UPGRADE";
    public static final String TAG_PLUGIN               = "TAG_PLUGIN";
    public static final String TAG_PLAYER               = "TAG_PLAYER";

    private static String mLogPath;

    /**
     * Example: d(TAG_PLAYER, "ready") logs at debug level under TAG with the text
     * TAG_PLAYER-->ready.
     */
    public final static void d(String tag, String msg) {
        if (isDebug()) {
            Log.d(TAG, tag + "-->" + msg);
        }
    }

    /**
     * Error level, in the same format as d; the string is concatenated only when debugging is on.
     */
    public final static void e(String tag, String msg) {
        if (isDebug()) {
            Log.e(TAG, tag + "-->" + msg);
        }
    }

    /**
     * Verbose level, in the same tag-plus-arrow format as d and e.
     */
    public final static void v(String tag, String msg) {
        if (isDebug()) {
            Log.v(TAG, tag + "-->" + msg);
        }
    }

}
