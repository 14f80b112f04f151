package com.beltetor.solo.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 课表用的日期格式化. 传入 null 的日期得到空串.
 */
public class DateUtils {

    /** 周日开头 */
    public static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public static String formatDate(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** yyyy-MM-dd */
    public static String formatDate(Date date) {
        return formatDate(date, "yyyy-MM-dd");
    }

    /** HH:mm */
    public static String formatTime(Date date) {
        return formatDate(date, "HH:mm");
    }

    /** 月份后接 monthSuffix, 再接日, 如 formatMonthDay(d, "月") 得到 "3月8" */
    public static String formatMonthDay(Date date, String monthSuffix) {
        if (date == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return (calendar.get(Calendar.MONTH) + 1) + monthSuffix + calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static String getWeekDay(Date date) {
        if (date == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static String getWeekday(Date date) {
        return getWeekDay(date);
    }

    public static String formatDayOfWeek(Date date) {
        return getWeekDay(date);
    }
}
