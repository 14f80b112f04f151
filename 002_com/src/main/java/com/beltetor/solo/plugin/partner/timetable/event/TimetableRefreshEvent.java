package com.beltetor.solo.plugin.partner.timetable.event;

/**
 * 课表数据已变化，需要刷新（无数据）。
 */
public class TimetableRefreshEvent {
}
