package com.beltetor.library.utils;

/**
 * 给定间隔内的重复操作判断，与 ClickUtils 分开计时。
 */
public class FastClickUtils {

    private static long lastTime;

    /**
     * 距上一次被接受的操作不超过 intervalMillis 毫秒时返回 true（本次不计入）
     */
    public static synchronized boolean isFastClick(long intervalMillis) {
        long now = System.currentTimeMillis();
        if (lastTime != 0 && now - lastTime <= intervalMillis) {
            return true;
        }
        lastTime = now;
        return false;
    }
}
