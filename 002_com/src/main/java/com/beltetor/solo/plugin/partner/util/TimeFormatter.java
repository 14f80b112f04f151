package com.beltetor.solo.plugin.partner.util;

import com.beltetor.partner.utils.TimeUtil;

/**
 * 直播间倒计时显示。
 */
public class TimeFormatter {

    /**
     * 传入秒数（可为负），返回 mm:ss 或 hh:mm:ss
     */
    public static String formatDuration(long seconds) {
        return TimeUtil.calculateTime(seconds);
    }
}
