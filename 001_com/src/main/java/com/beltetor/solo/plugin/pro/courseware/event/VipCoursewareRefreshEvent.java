package com.beltetor.solo.plugin.pro.courseware.event;

/**
 * 课件列表需要刷新的事件
 */
public class VipCoursewareRefreshEvent {
}
