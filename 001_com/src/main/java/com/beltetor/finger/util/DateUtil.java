/*
 * Static date helpers built on java.util.Calendar and SimpleDateFormat. They produce
 * Chinese-labelled display strings, sort a date against the current week and month, build
 * seven-day Monday-first week arrays, compare start-of-day values and turn seconds into mm:ss.
 * Every method builds its own Calendar or formatter per call, so the only shared state is the
 * read-only weekday tables and constants. Calendars use the default time zone except in
 * getDateArray, which fixes GMT+8. getDateCompareNowCode uses the locale's first day of week,
 * while the interval methods always start weeks on Monday. getDateCompareNowCode relies on
 * getWeekStartMillis and isThisTime, and isSameDate and the earlier/later checks rely on
 * getDateStart.
 */
package com.beltetor.finger.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {
    /**
     * Index 0 is Sunday through index 6 for Saturday, that is, Calendar.DAY_OF_WEEK minus 1;
     * weekDays holds the short forms in the same order.
     */
    private static String[] chinaWeekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    private static String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * Result codes returned by getDateCompareNowCode.
     */
    public static final int THIS_WEEK = 0;
    public static final int LATEST_WEEK = 1;
    public static final int LATEST_MONTH = 2;
    public static final int OTHER = 3;

    /**
     * Milliseconds in a day: 1000 * 60 * 60 * 24 = 86,400,000, exposed through getONE_DAY.
     */
    private static int ONE_DAY = 1000 * 60 * 60 * 24;

    /**
     * 返回格式为：07月31日 14:00的格式
     *
     * @param date
     * @return
     */
    public static String formatDateAndTimeSplitByBlank(Date date) {
        // With a null date both helpers return empty strings, so the result is a single space;
        // format checks for null first so that it returns an empty string instead.
        return String.format("%s %s", dateFormatStringmd(date), dateFormatHm(date));
    }

    /**
     * 返回格式为：07月31日 14:00的格式；date为null时返回空串
     */
    public static String format(Date date) {
        return date == null ? "" : formatDateAndTimeSplitByBlank(date);
    }

    public static String dateFormatHm(Date date) {
        String s;
        if (date == null) {
            s = "";
        } else {
            // Uses the 24-hour clock in the default time zone, for example 09:05 or 21:30.
            DateFormat formate = new SimpleDateFormat("HH:mm");
            s = formate.format(date);
        }
        return s;
    }


    public static String getSingleClassItemSDate(Date date) {
        String s;
        if (date == null) {
            s = "";
        } else {
            Calendar startDate = Calendar.getInstance();
            startDate.setTime(date);
            // Month and day are not zero-padded but hour and minute are: month 3, day 5, Tuesday,
            // 9:07 gives 3月5日 (周二) 09:07. Calendar.MONTH is 0-based, hence the +1.
            s = String.format("%d月%d日 (%s) %02d:%02d", startDate.get(Calendar.MONTH) + 1, startDate.get(Calendar.DAY_OF_MONTH),
                    getConventWeekDay(startDate.get(Calendar.DAY_OF_WEEK)), startDate.get(Calendar.HOUR_OF_DAY), startDate.get(Calendar.MINUTE));
        }
        return s;
    }

    public static final String[] weekDaysForShort = {"周日", "周一", "周二", "周三", "周四", "周五",
            "周六"};

    /**
     * 返回默认的星期,默认返回短的
     *
     * @param dayOfWeek
     * @return
     */
    public static String getConventWeekDay(int dayOfWeek) {
        // dayOfWeek must be a Calendar.DAY_OF_WEEK value, 1 (Sunday) to 7 (Saturday); any other
        // value falls outside the seven-entry table and throws ArrayIndexOutOfBoundsException.
        return weekDaysForShort[dayOfWeek - 1];
    }

    public static String getDateAndWeek(Date date) {
        String s;
        if (date == null) {
            s = "";
        } else {
            Calendar startDate = Calendar.getInstance();
            startDate.setTime(date);
            // Same layout as getSingleClassItemSDate without the time, for example 3月5日 (周二).
            s = String.format("%d月%d日 (%s)", startDate.get(Calendar.MONTH) + 1, startDate.get(Calendar.DAY_OF_MONTH),
                    getConventWeekDay(startDate.get(Calendar.DAY_OF_WEEK)));
        }
        return s;
    }

    /**
     * 获取当前日期与制定日期的关系,0,1,2 或者3，
     *
     * @param compareTime
     * @return
     */
    public static int getDateCompareNowCode(Date compareTime) {

        // Checks run in order: same week, then the previous week, then the same year
        // and month. Weeks start on the default locale's first day of week. compareTime must not
        // be null.
        Calendar c = Calendar.getInstance();
        //获取到当年所在周
        long nowWeek = getWeekStartMillis(c);
        // c already sits at the start of this week, so stepping back one week and normalizing
        // again gives the start of the previous week.
        c.add(Calendar.WEEK_OF_YEAR, -1);
        long lastWeek = getWeekStartMillis(c);
        //设置要比较的时间，
        c.setTime(compareTime);
        // setTime replaces the changed value, so the target week is computed from compareTime
        // alone.
        long targetWeek = getWeekStartMillis(c);

        // Week starts are compared as exact millisecond values. LATEST_MONTH only means the same
        // calendar year and month once both week checks fail, so a date in this month that is
        // before last week, or later than this week, lands there.
        if (nowWeek == targetWeek) {
            return THIS_WEEK;
        } else if (lastWeek == targetWeek) {
            return LATEST_WEEK;
        } else if (isThisTime(compareTime, "yyyy-MM"))
            return LATEST_MONTH;
        else return OTHER;
    }


    /**
     * Moves c in place to midnight on the first day of its week and returns that instant, so the
     * caller's Calendar is changed. The step back is (DAY_OF_WEEK - firstDayOfWeek + 7) % 7 days.
     * With Sunday first, a Wednesday (4) goes back 3 days; with Monday first (2), a Sunday (1)
     * goes back (1 - 2 + 7) % 7 = 6 days.
     */
    private static long getWeekStartMillis(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, -((c.get(Calendar.DAY_OF_WEEK) - c.getFirstDayOfWeek() + 7) % 7));
        return c.getTimeInMillis();
    }

    /**
     * Matches when both dates format to the same string in the given pattern, so "yyyy-MM" means
     * the same year and month in the default time zone.
     */
    private static boolean isThisTime(Date date, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        String param = sdf.format(date);//参数时间
        String now = sdf.format(new Date());//当前时间
        if (param.equals(now)) {
            return true;
        }
        return false;
    }


    public static int getONE_DAY() {
        return ONE_DAY;
    }


    /**
     * 判断是否为明天
     *
     * @param date
     * @return
     */
    public static boolean isTomorrow(Date date) {

        Calendar nowCalender = Calendar.getInstance();
        Calendar startTime = Calendar.getInstance();
        startTime.setTime(date);

        long now = Calendar.getInstance().getTimeInMillis();
        // Only instants after now can qualify. Adding one day to now rolls over month and year
        // ends, so comparing YEAR and DAY_OF_YEAR also works from the last day of a year to the
        // first of the next.
        if (date.getTime() - now > 0) {
            nowCalender.add(Calendar.DAY_OF_YEAR, 1);//明天
            return startTime.get(Calendar.YEAR) == nowCalender.get(Calendar.YEAR)
                    && startTime.get(Calendar.DAY_OF_YEAR) == nowCalender.get(Calendar.DAY_OF_YEAR);
        }
        return false;
    }

    /**
     * 是否为今天
     *
     * @param date
     * @return
     */
    public static boolean isToday(Date date) {

        Calendar nowCalender = Calendar.getInstance();
        Calendar startTime = Calendar.getInstance();
        if (nowCalender == null || startTime == null) {
            return false;
        }
        startTime.setTime(date);
        // True for the same calendar day as now in the default time zone, at any time of day.
        return startTime.get(Calendar.YEAR) == nowCalender.get(Calendar.YEAR)
                && startTime.get(Calendar.DAY_OF_YEAR) == nowCalender.get(Calendar.DAY_OF_YEAR);

    }

    /**
     * 是否为同一天
     * @param date
     * @param anotherDate
     * @return
     */
    public static boolean isSameDate(Date date, Date anotherDate) {
        // Both dates are cut to midnight, so any two times on the same calendar day compare equal.
        Date fixDate = getDateStart(date);
        Date fixAnotherDate = getDateStart(anotherDate);

        return fixDate.compareTo(fixAnotherDate) == 0;
    }

    /**
     * 获取日期是星期几（warning 起始 星期日 为0index）
     *
     * @param date
     * @return
     */
    public static int getWeekPos(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Sunday gives 0 and Saturday gives 6, matching the order of the weekday tables.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0)
            w = 0;
        return w;
    }

    public static String getChinaWeekStr(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0)
            w = 0;
        return chinaWeekDays[w];
    }

    public static String getWeekStr(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0)
            w = 0;
        return weekDays[w];
    }

    /**
     * 获取日期
     * @param date
     * @return 首元素是 yyyy 第二元素是 MM（1-12） 第三个元素是 日
     */
    public static Integer[] getDateArray(Date date) {
        //默认中国时区
        // This Calendar uses GMT+8 regardless of the default time zone. A null date means
        // now.
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        Date validDate = date;
        if (validDate == null) {
            validDate = new Date();
        }
        cal.setTime(validDate);
        // Six entries, not three: year, month 1-12, day of month, hour 0-23, minute and second.
        Integer[] array = new Integer[6];
        array[0] = cal.get(Calendar.YEAR);
        array[1] = cal.get(Calendar.MONTH) + 1;
        array[2] = cal.get(Calendar.DAY_OF_MONTH);
        array[3] = cal.get(Calendar.HOUR_OF_DAY);
        array[4] = cal.get(Calendar.MINUTE);
        array[5] = cal.get(Calendar.SECOND);
        return array;
    }

    public static  Date[] getThisWeekInterval(Date date){
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int dayWeek = cal.get(Calendar.DAY_OF_WEEK);
        // Sunday (1) is moved back to Saturday, so it belongs to the week that began on the
        // preceding Monday rather than the one starting the next day.
        if (1 == dayWeek) {
            cal.add(Calendar.DAY_OF_MONTH, -1);
        }
        cal.setFirstDayOfWeek(Calendar.MONDAY);//设置一个星期的第一天，按中国的习惯一个星期的第一天是周一，
        int day = cal.get(Calendar.DAY_OF_WEEK);
        // firstDayOfWeek is now MONDAY (2), so this moves back day - 2 days: a Wednesday (4) goes
        // back 2 days, and a Sunday shifted to Saturday (7) goes back 5.
        cal.add(Calendar.DATE, cal.getFirstDayOfWeek() - day);
        // The result holds Monday through Sunday, each keeping the input's time of day.
        Date[] dateArray = new Date[7];
        dateArray[0]=cal.getTime();
        for (int i = 0; i < 6; i++) {
            cal.add(Calendar.DAY_OF_MONTH, 1);//加一天
            dateArray[i+1] = cal.getTime();
        }
        return dateArray;
    }



    public static Date[] getLastTimeInterval(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        if (dayOfWeek == 1) {
            cal.add(Calendar.DAY_OF_MONTH, -1);
        }
        // After the Sunday shift DAY_OF_WEEK is 2 to 7, and stepping back 5 + that many days lands
        // on the Monday one week earlier: a Wednesday (4) goes back 9 days, a Saturday (7) goes
        // back 12.
        cal.add(Calendar.DAY_OF_MONTH, -5 - cal.get(Calendar.DAY_OF_WEEK));
        Date[] dateArray = new Date[7];
        dateArray[0]=cal.getTime();
        for (int i = 0; i < 6; i++) {
            cal.add(Calendar.DAY_OF_MONTH, 1);//加一天
            dateArray[i+1] = cal.getTime();
        }
        return dateArray;
    }

    public static Date[] getNextTimeInterval(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        if (dayOfWeek == 1) {
            cal.add(Calendar.DAY_OF_MONTH, -1);
        }
        // Moving forward 9 - DAY_OF_WEEK days lands on next Monday: a Wednesday (4) moves 5 days,
        // a Saturday (7) moves 2.
        cal.add(Calendar.DAY_OF_MONTH, 9 - cal.get(Calendar.DAY_OF_WEEK));
        Date[] dateArray = new Date[7];
        dateArray[0]=cal.getTime();
        for (int i = 0; i < 6; i++) {
            cal.add(Calendar.DAY_OF_MONTH, 1);//加一天
            dateArray[i+1] = cal.getTime();
        }
        return dateArray;
    }


    /**
     * Returns midnight of the same day in the default time zone; the time part is dropped but the
     * date is kept.
     */
    public static Date getDateStart(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        Date dateStart = cal.getTime();
        return dateStart;
    }

    /**
     * 比较你选择的日期与当前的日期
     *
     * @param date
     * @return 假如选择的比现在的早返回真
     */
    public static boolean isEarlierThanToday(Date date) {

        // Compares day starts, so any time today counts as neither earlier nor later than today.
        return getDateStart(date).compareTo(getDateStart(new Date())) < 0;

    }

    /**
     * 比较你选择的日期与当前的日期
     *
     * @param date
     * @return 假如选择的比今天晚,返回真
     */
    public static boolean isLaterThanToday(Date date) {

        return getDateStart(date).compareTo(getDateStart(new Date())) > 0;

    }


    /**
     * 获取格式化的时间
     *
     * @param date
     * @param format ："yyyy-MM-dd HH:mm:ss"
     * @return
     */
    public static String getFormatDateTime(Date date, String format) {
        // Pattern letters follow SimpleDateFormat and are applied in the default locale and time
        // zone.
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        return sdf.format(date);
    }

    /**
     * 获取当前时间，格式 yyyy-MM-dd HH:mm:ss
     *
     * @return
     */
    public static String getCurrentTime() {
        return getFormatDateTime(new Date(), "yyyy-MM-dd HH:mm:ss");
    }


    /**
     * 获取当前时间，格式 yyyyMMddHHmmss
     *
     * @return
     */
    public static String getCurrentDigitalTime() {
        return getFormatDateTime(new Date(), "yyyyMMddHHmmss");
    }


    /**
     * 秒数转成mm:ss
     *
     * @param time
     * @return
     */
    public static String changeTimeToMinuteSecond(long time) {
        // The sign is handled apart from the magnitude: 125 gives 02:05, -45 gives -00:45, and
        // 6000 gives 100:00 because minutes are not capped.
        boolean isNegative = time < 0;
        long finalTime = Math.abs(time);
        long r = finalTime / 60;
        long s = finalTime % 60;
        if (r <= 0) {
            return isNegative ? "-00:" + DateUtil.getCompleteNum(finalTime) : "00:" + DateUtil.getCompleteNum(finalTime);
        }
        return isNegative ? "-" + DateUtil.getCompleteNum(r) + ":" + DateUtil.getCompleteNum(s) : DateUtil.getCompleteNum(r) + ":" + DateUtil.getCompleteNum(s);
    }

    public static String getCompleteNum(long num) {
        // Values below 10 get one leading zero: 7 gives 07, and 12 stays 12.
        return num >= 10 ? String.valueOf(num) : "0" + num;
    }

    /**
     * 返回格式为：07月31日 的格式
     * @param date
     * @return
     */
    public static String dateFormatStringmd(Date date) {
        String s;
        if (date == null) {
            s = "";
        } else {
            // Month and day are both zero-padded, for example 03月05日.
            DateFormat formate = new SimpleDateFormat("MM月dd日");
            s = formate.format(date);
        }
        return s;
    }


}
