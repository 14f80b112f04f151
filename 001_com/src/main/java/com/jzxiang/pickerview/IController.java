/*
 * Declares the limits a date-time wheel picker asks an implementation for. It covers the minimum
 * and maximum of each field and a default calendar. It also has checks for whether a chosen value
 * sits on the lower or upper bound, or whether no bound applies at all.
 */
package com.jzxiang.pickerview;

import com.jzxiang.pickerview.data.WheelCalendar;

/**
 * 自定义控制逻辑
 */
public interface IController {
    /**
     * 返回值是是对应的是最小时间
     */
    int getMinYear();
    int getMinMonth(int year);
    /**
     * Each field below the year takes the values of all fields above it, so its bound may differ
     * by year, month, day or hour.
     */
    int getMinDay(int year, int month);
    int getMinHour(int year, int month,int day);
    int getMinMinute(int year, int month, int day, int hour);

    /**
     * 返回值是是对应的是最大时间
     */
    int getMaxYear();
    int getMaxMonth(int year);
    int getMaxDay(int year, int month);
    int getMaxHour(int year, int month,int day);
    int getMaxMinute(int year, int month, int day,int hour);

    WheelCalendar getDefaultCalendar();
    /**
     * 返回值表示当前时间无限制
     */
    boolean isNoMinRange();
    boolean isMinYear(int year);
    boolean isMinHour(int year, int month, int day, int hour);
    boolean isMinDay(int year, int month, int day);
    boolean isMinMonth(int year, int month);



    /**
     * 返回值表示当时间无限制
     */
    boolean isNoMaxRange();
    boolean isMaxYear(int year);
    boolean isMaxHour(int year, int month, int day, int hour);
    boolean isMaxDay(int year, int month, int day);
    boolean isMaxMonth(int year, int month);

}
