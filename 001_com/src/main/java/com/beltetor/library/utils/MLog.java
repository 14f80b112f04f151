package com.beltetor.library.utils;

import android.content.Context;

/**
 * 应用日志：输出交给 com.beltetor.media.utils.MLog（android.util.Log，格式 "tag-->msg"），
 * 这里只加上开关；给了日志目录时同时写入文件。
 */
public class MLog {

    private static boolean sDebug = true;

    public static void init(Context context, boolean debug) {
        sDebug = debug;
    }

    public static void init(Context context, boolean debug, String logPath) {
        sDebug = debug;
        Logger.setLogPath(logPath);
    }

    public static void d(String tag, String msg) {
        if (sDebug) {
            com.beltetor.media.utils.MLog.d(tag, msg);
            Logger.writeToFile("D", tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (sDebug) {
            com.beltetor.media.utils.MLog.e(tag, msg);
        }
        // 错误总是写文件，方便上报
        Logger.writeToFile("E", tag, msg);
    }
}
