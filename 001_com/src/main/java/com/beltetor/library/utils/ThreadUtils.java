package com.beltetor.library.utils;

/**
 * 主线程延时执行，见 UtilThread。
 */
public class ThreadUtils {

    public static void postDelayed(Runnable runnable, long delayMillis) {
        UtilThread.postOnUiThreadDelay(runnable, delayMillis);
    }
}
