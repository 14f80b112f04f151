package com.beltetor.library.utils;

/**
 * 打印调试日志，见 LogUtils。
 */
public class LogHelper {

    public static void print(String tag, String msg) {
        LogUtils.d(tag, msg);
    }
}
