package com.beltetor.solo.widgetlibrary.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 控件库里的日期格式化工具
 */
public class DateParseUtil {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * 按给定格式输出日期，日期为 null 时返回空串
     */
    public static String dateFormate(Date date, String format) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    /**
     * 转成易读的时间：刚刚、x分钟前、x小时前、昨天 HH:mm、今年内 MM-dd，更早 yyyy-MM-dd
     */
    public static String parse2mean(Date date) {
        if (date == null) {
            return "";
        }
        long now = System.currentTimeMillis();
        long diff = now - date.getTime();
        if (diff < 0) {
            return dateFormate(date, "yyyy-MM-dd HH:mm");
        }
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(now);
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long startOfToday = today.getTimeInMillis();
        if (date.getTime() >= startOfToday) {
            return diff / HOUR + "小时前";
        }
        if (date.getTime() >= startOfToday - DAY) {
            return "昨天 " + dateFormate(date, "HH:mm");
        }
        Calendar target = Calendar.getInstance();
        target.setTime(date);
        if (target.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            return dateFormate(date, "MM-dd");
        }
        return dateFormate(date, "yyyy-MM-dd");
    }
}
