// Stand-in for jzxiang TimePickerDialog's date holder (com.jzxiang.pickerview.data.WheelCalendar): the
// year, month (1-12), day, hour and minute of a time in milliseconds; 0 ms means "no time".
package com.jzxiang.pickerview.data;

import java.util.Calendar;

public class WheelCalendar {
    public int year, month, day, hour, minute;
    private boolean noRange;

    public WheelCalendar(long millseconds) {
        noRange = millseconds == 0;
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millseconds);
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH) + 1;
        day = c.get(Calendar.DAY_OF_MONTH);
        hour = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);
    }

    public boolean isNoRange() {
        return noRange;
    }
}
