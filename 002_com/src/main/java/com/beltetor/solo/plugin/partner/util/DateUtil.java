package com.beltetor.solo.plugin.partner.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 评价列表用的日期工具
 */
public class DateUtil {
    public static final int THIS_WEEK = 0;      //本周
    public static final int LAST_WEEK = 1;      //最近一周
    public static final int LAST_MONTH = 2;     //最近一月
    public static final int EARLIER = 3;        //更早

    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    /**
     * 日期与当前时间比较，返回 0 本周（以周一为一周开始，含以后的日期）、1 最近一周（7 天内）、
     * 2 最近一月（30 天内）、3 更早
     */
    public static int compareWeek(Date date) {
        Calendar weekStart = Calendar.getInstance();
        weekStart.setFirstDayOfWeek(Calendar.MONDAY);
        weekStart.set(Calendar.HOUR_OF_DAY, 0);
        weekStart.set(Calendar.MINUTE, 0);
        weekStart.set(Calendar.SECOND, 0);
        weekStart.set(Calendar.MILLISECOND, 0);
        weekStart.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        if (weekStart.getTimeInMillis() > System.currentTimeMillis()) {
            weekStart.add(Calendar.DAY_OF_MONTH, -7);
        }
        long time = date.getTime();
        if (time >= weekStart.getTimeInMillis()) {
            return THIS_WEEK;
        }
        long ago = System.currentTimeMillis() - time;
        if (ago <= 7 * DAY_MILLIS) {
            return LAST_WEEK;
        }
        if (ago <= 30 * DAY_MILLIS) {
            return LAST_MONTH;
        }
        return EARLIER;
    }

    /**
     * 格式化为 “yyyy年M月d日”
     */
    public static String formatDateChinese(Date date) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat("yyyy年M月d日", Locale.CHINA).format(date);
    }
}
