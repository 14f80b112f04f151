/*
 * Tells whether a click comes too soon after the last accepted one. The static timestamp is shared
 * by every caller across the process.
 */
package com.beltetor.library.utils;

public class ClickUtils {
    /**
     * Time of the last click that was not reported as fast. Zero means no click has been seen yet.
     */
    private static long lastClickTime;
    public static boolean isFastClick() {
        return isFastClick(500);
    }

    /**
     *
     * 同前一次点击的事件不能超过millisecond
     * @param millisecond 毫秒
     * @return
     */
    public static boolean isFastClick(int millisecond) {
        long time = System.currentTimeMillis();
        boolean flag;
        if (lastClickTime == 0) {
            flag = false;
            lastClickTime = time;
        } else {
            long duration = time - lastClickTime;
            // The timestamp only moves when a click is accepted, so rejected clicks do not extend
            // the window. With a 500 ms window and acceptance at 1000: 1400 is fast, 1500 is also
            // fast (500 is not greater than 500), and 1600 is accepted.
            if (duration > millisecond) {
                flag = false;
                lastClickTime = time;
            } else {
                flag = true;
            }
        }
        return flag;
    }

    public static boolean isNotFastClick() {
        return !isFastClick();
    }
}
