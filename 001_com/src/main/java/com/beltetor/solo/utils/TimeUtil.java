package com.beltetor.solo.utils;

import java.util.Date;

/**
 * 消息列表的时间显示
 */
public class TimeUtil {

    public static String formatMessageTime(Date date) {
        return DateParseUtil.parse2mean(date);
    }
}
