// Stand-in for haibin CalendarView's day (com.haibin.calendarview.Calendar): a year, month (1-12) and day.
package com.haibin.calendarview;

import java.io.Serializable;

public class Calendar implements Serializable, Comparable<Calendar> {
    private int year;
    private int month;
    private int day;
    private String scheme;

    public int getYear() { return year; }
    public void setYear(int year) { this.year = year; }
    public int getMonth() { return month; }
    public void setMonth(int month) { this.month = month; }
    public int getDay() { return day; }
    public void setDay(int day) { this.day = day; }
    public String getScheme() { return scheme; }
    public void setScheme(String scheme) { this.scheme = scheme; }

    /** True when this is today's date. */
    public boolean isCurrentDay() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        return year == now.get(java.util.Calendar.YEAR) && month == now.get(java.util.Calendar.MONTH) + 1
                && day == now.get(java.util.Calendar.DAY_OF_MONTH);
    }

    static Calendar of(java.util.Calendar c) {
        Calendar cal = new Calendar();
        cal.year = c.get(java.util.Calendar.YEAR);
        cal.month = c.get(java.util.Calendar.MONTH) + 1;
        cal.day = c.get(java.util.Calendar.DAY_OF_MONTH);
        return cal;
    }

    /** The day for year, month (1-12) and day; values out of range roll over (e.g. day 32). */
    static Calendar of(int year, int month, int day) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return of(c);
    }

    java.util.Calendar toJava() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c;
    }

    int key() {
        return year * 10000 + month * 100 + day;
    }

    @Override
    public int compareTo(Calendar o) {
        return key() - o.key();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Calendar && ((Calendar) o).key() == key();
    }

    @Override
    public int hashCode() {
        return key();
    }

    /** The date as digits, e.g. 20180705. */
    @Override
    public String toString() {
        return year + (month < 10 ? "0" : "") + month + (day < 10 ? "0" : "") + day;
    }
}
