/*
 * Static helpers that bridge java.util.Date and the calendar library's Calendar: toCalendar fills
 * year, month and day with integers from formatDateToInt, and minutesBetween gives the signed
 * whole-minute gap between two instants.
 */
package com.beltetor.solo.plugin.partner.timetable.teacher.calendar;

import com.haibin.calendarview.Calendar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class CalendarDates {

    public static final String toDisplayString(Calendar calendar) {
        return calendar.toString();
    }

    /**
     * A null date returns null. Otherwise a new Calendar is built from three formatDateToInt
     * calls, so any exception thrown there propagates out of this method.
     */
    public static final Calendar toCalendar(Date date) {
        Calendar target = null;
        if (date != null) {
            int y = formatDateToInt("", date);
            int m = formatDateToInt("", date);
            int d = formatDateToInt("", date);

            target = new Calendar();
            target.setYear(y);
            target.setMonth(m);
            target.setDay(d);
        }
        return target;
    }

    /**
     * Builds a new SimpleDateFormat on each call and parses its whole output as an int. Output
     * that is not a plain integer throws NumberFormatException.
     */
    public static final int formatDateToInt(String dateFormat, Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        return Integer.parseInt(sdf.format(date));
    }

    /**
     * The result is time2 minus time1, truncated toward zero: a gap of 90 000 ms gives 1, and a
     * time2 90 s before time1 gives -1. If either argument is null, the result is 0.
     */
    public static final long minutesBetween(Date time1, Date time2) {
        if (time1 != null && time2 != null) {
            long diff = time2.getTime() - time1.getTime();
            return TimeUnit.MILLISECONDS.toMinutes(diff);
        } else {
            return 0;
        }
    }
}
