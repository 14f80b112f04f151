package com.beltetor.solo.plugin.partner.util;

import java.util.Calendar;

/**
 * 星期名称
 */
public class WeekUtils {
    private static final String[] WEEK_NAMES = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * @param dayOfWeek Calendar.DAY_OF_WEEK 的值（Calendar.SUNDAY=1 … Calendar.SATURDAY=7）
     */
    public static String getWeekName(int dayOfWeek) {
        if (dayOfWeek < Calendar.SUNDAY || dayOfWeek > Calendar.SATURDAY) {
            return "";
        }
        return WEEK_NAMES[dayOfWeek - Calendar.SUNDAY];
    }
}
