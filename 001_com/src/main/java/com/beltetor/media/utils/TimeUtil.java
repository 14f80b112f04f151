package com.beltetor.media.utils;

import java.util.Locale;

public class TimeUtil {

    /**
     * 毫秒转成播放时间：不足一小时为 mm:ss，否则 h:mm:ss
     */
    public static String getTimeStr(long timeMs) {
        if (timeMs < 0) {
            timeMs = 0;
        }
        long totalSeconds = timeMs / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
