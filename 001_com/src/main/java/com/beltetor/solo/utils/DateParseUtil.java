package com.beltetor.solo.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期的解析与格式化. 传入 null 的日期一律得到空串.
 */
public class DateParseUtil {

    /** 周日开头 */
    public static final String[] weekDaysAbb = {"日", "一", "二", "三", "四", "五", "六"};
    /** 周日开头 */
    public static final String[] weekDaysForShort = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    public static final String[] monthAbb = {"JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};
    public static final String[] monthWords = {"一月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "十一月", "十二月"};

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    public static String dateFormate(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String dateFormate(Date date) {
        return dateFormate(date, "yyyy-MM-dd");
    }

    public static String dateFormateYmdHm(Date date) {
        return dateFormate(date, "yyyy-MM-dd HH:mm");
    }

    public static String dateFormatYmdHm(Date date) {
        return dateFormate(date, "yyyy-MM-dd HH:mm");
    }

    public static String dateFormateHms(Date date) {
        return dateFormate(date, "HH:mm:ss");
    }

    public static String dateFormatHm(Date date) {
        return dateFormate(date, "HH:mm");
    }

    public static String dateFormatMdHm(Date date) {
        return dateFormate(date, "MM-dd HH:mm");
    }

    public static String dateFormatStringYmd(Date date) {
        return dateFormate(date, "yyyy年MM月dd日");
    }

    public static String dateFormatStringMdHm(Date date) {
        return dateFormate(date, "MM月dd日 HH:mm");
    }

    /** 如 "3月8日" */
    public static String dateFormatStringmd(Date date) {
        return dateFormate(date, "M月d日");
    }

    /** 月和日以 separator 连接, 如 "03.08" */
    public static String dateFormatStringMd(Date date, String separator) {
        return dateFormate(date, "MM'" + separator.replace("'", "''") + "'dd");
    }

    /** 如 "周一" */
    public static String dateFormatWeek(Date date) {
        if (date == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return weekDaysForShort[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** 把 inputPattern 格式的日期串改写为 outputPattern 格式; 解析失败时原样返回 */
    public static String dateFormatTransform(String dateStr, String inputPattern, String outputPattern) {
        Date date = stringToDate(dateStr, inputPattern);
        return date == null ? dateStr : dateFormate(date, outputPattern);
    }

    /** 解析失败或为空时返回 null */
    public static Date stringToDate(String dateStr, String pattern) {
        if (dateStr == null || dateStr.length() == 0) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(dateStr);
        } catch (ParseException e) {
            return null;
        }
    }

    public static boolean isSameDay(Date first, Date second) {
        if (first == null || second == null) {
            return false;
        }
        Calendar a = Calendar.getInstance();
        a.setTime(first);
        Calendar b = Calendar.getInstance();
        b.setTime(second);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    public static int getDayOfCurrentMonthFromDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /** 秒数转为 "m:ss" */
    public static String parse60(int seconds) {
        return String.format(Locale.CHINA, "%d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * 发布时间的口语说法: 刚刚 / n分钟前 / n小时前 / 昨天 HH:mm / MM-dd HH:mm / 跨年时 yyyy-MM-dd
     */
    public static String parse2mean(Date date) {
        if (date == null) {
            return "";
        }
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        if (diff < DAY && isSameDay(date, new Date())) {
            return diff / HOUR + "小时前";
        }
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (isSameDay(date, yesterday.getTime())) {
            return "昨天 " + dateFormatHm(date);
        }
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        if (then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
            return dateFormatMdHm(date);
        }
        return dateFormate(date, "yyyy-MM-dd");
    }

    /** 课程消息时间: 今天只显示时分, 否则带月日 */
    public static String parseCourseTime(Date date) {
        if (date == null) {
            return "";
        }
        return isSameDay(date, new Date()) ? dateFormatHm(date) : dateFormate(date, "MM月dd日 HH:mm");
    }

    /**
     * 由 yyyy-MM-dd 格式的生日算出周岁; withUnit 为 true 时带 "岁". 生日为空或无法解析时返回空串.
     */
    public static String getAgeByBirthday(String birthday, boolean withUnit) {
        Date date = stringToDate(birthday, "yyyy-MM-dd");
        if (date == null) {
            return "";
        }
        Calendar birth = Calendar.getInstance();
        birth.setTime(date);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        if (age < 0) {
            age = 0;
        }
        return withUnit ? age + "岁" : String.valueOf(age);
    }

    /** 星座; month 为 1..12 */
    public static String getConstellation(int month, int day) {
        String[] names = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
        int[] startDays = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
        if (month < 1 || month > 12) {
            return "";
        }
        return day < startDays[month - 1] ? names[month - 1] : names[month];
    }
}
