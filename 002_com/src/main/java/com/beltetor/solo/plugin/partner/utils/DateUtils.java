package com.beltetor.solo.plugin.partner.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 上课时间的显示格式
 */
public class DateUtils {

    /**
     * 格式化为 “yyyy-MM-dd HH:mm”
     */
    public static String formatDateTime(Date date) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }

    /**
     * 格式化为 “M月d日 HH:mm”
     */
    public static String formatDateTimeChinese(Date date) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat("M月d日 HH:mm", Locale.CHINA).format(date);
    }
}
