// Stand-in for jzxiang TimePickerDialog's range logic (com.jzxiang.pickerview.TimeRepository): the bounds
// of each wheel given the units chosen above it, from the configured min and max times (IController).
package com.jzxiang.pickerview;

import com.jzxiang.pickerview.config.PickerConfig;
import com.jzxiang.pickerview.data.WheelCalendar;

import java.util.Calendar;

public class TimeRepository implements IController {

    static final int DEFAULT_MIN_YEAR = 2015;
    static final int YEAR_COUNT = 50;

    private final PickerConfig config;
    private final WheelCalendar min;
    private final WheelCalendar max;
    private final boolean noMin;
    private final boolean noMax;

    public TimeRepository(PickerConfig config) {
        this.config = config;
        this.min = config.mMinCalendar;
        this.max = config.mMaxCalendar;
        this.noMin = min.isNoRange();
        this.noMax = max.isNoRange();
    }

    @Override public int getMinYear() { return noMin ? DEFAULT_MIN_YEAR : min.year; }
    @Override public int getMaxYear() { return noMax ? getMinYear() + YEAR_COUNT : max.year; }

    @Override public int getMinMonth(int year) { return isMinYear(year) ? min.month : 1; }
    @Override public int getMaxMonth(int year) { return isMaxYear(year) ? max.month : 12; }

    @Override public int getMinDay(int year, int month) { return isMinMonth(year, month) ? min.day : 1; }

    @Override
    public int getMaxDay(int year, int month) {
        if (isMaxMonth(year, month)) {
            return max.day;
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    @Override public int getMinHour(int year, int month, int day) { return isMinDay(year, month, day) ? min.hour : 0; }
    @Override public int getMaxHour(int year, int month, int day) { return isMaxDay(year, month, day) ? max.hour : 23; }

    @Override
    public int getMinMinute(int year, int month, int day, int hour) {
        return isMinHour(year, month, day, hour) ? min.minute : 0;
    }

    @Override
    public int getMaxMinute(int year, int month, int day, int hour) {
        return isMaxHour(year, month, day, hour) ? max.minute : 59;
    }

    @Override
    public WheelCalendar getDefaultCalendar() {
        return config.mCurrentCalendar;
    }

    @Override public boolean isNoMinRange() { return noMin; }
    @Override public boolean isNoMaxRange() { return noMax; }

    @Override public boolean isMinYear(int year) { return !noMin && min.year == year; }
    @Override public boolean isMinMonth(int year, int month) { return isMinYear(year) && min.month == month; }
    @Override public boolean isMinDay(int year, int month, int day) { return isMinMonth(year, month) && min.day == day; }
    @Override public boolean isMinHour(int year, int month, int day, int hour) { return isMinDay(year, month, day) && min.hour == hour; }

    @Override public boolean isMaxYear(int year) { return !noMax && max.year == year; }
    @Override public boolean isMaxMonth(int year, int month) { return isMaxYear(year) && max.month == month; }
    @Override public boolean isMaxDay(int year, int month, int day) { return isMaxMonth(year, month) && max.day == day; }
    @Override public boolean isMaxHour(int year, int month, int day, int hour) { return isMaxDay(year, month, day) && max.hour == hour; }
}
