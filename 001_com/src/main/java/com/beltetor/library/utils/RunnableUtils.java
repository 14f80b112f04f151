package com.beltetor.library.utils;

/**
 * 执行可能为空的 Runnable。
 */
public class RunnableUtils {

    public static void run(Runnable runnable) {
        if (runnable != null) {
            runnable.run();
        }
    }
}
