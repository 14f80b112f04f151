/*
 * Formats a message timestamp given in seconds as a chat label relative to now: clock time for
 * today, a yesterday prefix for yesterday, month and day with time for earlier this year, and the
 * full date with time before that. A single Calendar is moved step by step from now back to
 * today's midnight, yesterday's midnight and January 1, and each boundary is tested in turn.
 */
package com.beltetor.imlibrary.util;

import android.content.Context;

import com.beltetor.imlibrary.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtil {
    public static String getChatTimeStr(Context context, long timeStamp) {
        String timeStr = "";
        // Zero is treated as no time and yields an empty label.
        if (timeStamp == 0)
            return "";
        Calendar sendCal = Calendar.getInstance();
        sendCal.setTimeInMillis(timeStamp * 1000);//1970年至今的秒数转为1970年至今的毫秒数
        Date currenTimeZone = sendCal.getTime();
        Calendar nowCal = Calendar.getInstance();
        // A timestamp later than now shows only the year, month and day.
        if (nowCal.before(sendCal)) {//晚于当前时间
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy" + context.getResources().getString(R.string.tuoim_time_year) + "MM" + context.getResources().getString(R.string.tuoim_time_month) + "dd" + context.getResources().getString(R.string.tuoim_time_day));
            timeStr = sdf.format(currenTimeZone);
        } else {
            //不晚于当前时间
            nowCal.set(Calendar.HOUR_OF_DAY, 0);
            nowCal.set(Calendar.MINUTE, 0);
            nowCal.set(Calendar.SECOND, 0);
            nowCal.set(Calendar.MILLISECOND, 0);
            // Truncated to today's midnight, this test means sent today; a message at exactly
            // midnight is not after it and drops to the yesterday branch.
            if (nowCal.before(sendCal)) {
                //今天
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                timeStr = sdf.format(currenTimeZone);
            } else {
                // One day back from midnight gives yesterday's midnight, e.g. on 10 March the
                // boundary becomes 9 March 00:00.
                nowCal.add(Calendar.DATE, -1);
                if (nowCal.before(sendCal)) {
                    //昨天
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                    timeStr = context.getResources().getString(R.string.tuoim_time_yesterday) + " " + sdf.format(currenTimeZone);
                } else {
                    // Moves back to today's midnight, then to January 1 of the current year.
                    nowCal.add(Calendar.DATE, 1);
                    nowCal.set(Calendar.DAY_OF_MONTH, 1);
                    nowCal.set(Calendar.MONTH, Calendar.JANUARY);
                    if (nowCal.before(sendCal)) {
                        //今年
                        SimpleDateFormat sdf = new SimpleDateFormat("M" + context.getResources().getString(R.string.tuoim_time_month) + "d" + context.getResources().getString(R.string.tuoim_time_day) + " HH:mm");
                        // Month and day use M and d, so 5 March shows without leading zeros; the
                        // unit words come from string resources.
                        timeStr = sdf.format(currenTimeZone);
                    } else {
                        //以前
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy" + context.getResources().getString(R.string.tuoim_time_year) + "MM" + context.getResources().getString(R.string.tuoim_time_month) + "dd" + context.getResources().getString(R.string.tuoim_time_day) + " HH:mm");
                        timeStr = sdf.format(currenTimeZone);
                    }
                }
            }
        }
        return timeStr;
    }
}
