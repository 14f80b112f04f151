/*
 * Records the date of the first call in prefs and reports whether today is that same date.
 */
package com.beltetor.solo.utils;

import android.text.TextUtils;

import java.util.Date;

/**
 * 保存神策数据常用静态变量
 */

public class UtilsSensorsData {
    public static final String FIRST_DAY = "first_day";                            //神策第一天登陆

    /**
     * 判断今天是否为首次记录的日期
     * @return 1：是首次记录的当天；0：不是
     */
    public static String isFirstDay(){
        // An empty stored value means this is the first call, so today's date is saved.
        String lastDay = PrefUtils.getString(FIRST_DAY,"");
        if (TextUtils.isEmpty(lastDay)){
            lastDay = DateParseUtil.dateFormatStringYmd(new Date());
            PrefUtils.setString(FIRST_DAY, lastDay);
        }

        // Returns "1" on every call made on the recorded day, and "0" on every later day.
        return lastDay.equals(DateParseUtil.dateFormatStringYmd(new Date())) ? Judge.TRUE : Judge.FALSE;
    }

    interface Judge{
        String TRUE = "1";
        String FALSE = "0";
    }
}
