/*
 * Groups one calendar day of the timetable: its date, the course item entries scheduled on it,
 * whether anything that day is still on sale, and whether the logged-in user teaches that day. It
 * is a plain holder with getters and setters and no checks. The entry list is null until set and
 * is handed out as the same list instance, so callers that edit it change this model.
 */
package com.beltetor.solo.live.models.model;

import java.util.Date;
import java.util.List;

public class CourseTableListModel {
    /**
     * 这一天是否还有预约在销售
     */
    private boolean isOnSale;

    private Date scheduleDate;

    /**
     * 这一天的课程表
     */

    private List<CourseTableItemModel> courseItemBaseContentSkuScheduleResponseList;

    /**
     * 当前登陆用户，是否是这一天排课的老师
     */
    private boolean isTeacher;

    public boolean isOnSale() {
        return isOnSale;
    }

    public void setOnSale(boolean onSale) {
        isOnSale = onSale;
    }

    public Date getScheduleDate() {
        return scheduleDate;
    }

    public void setScheduleDate(Date scheduleDate) {
        this.scheduleDate = scheduleDate;
    }

    public List<CourseTableItemModel> getCourseItemBaseContentSkuScheduleResponseList() {
        return courseItemBaseContentSkuScheduleResponseList;
    }

    public void setCourseItemBaseContentSkuScheduleResponseList(List<CourseTableItemModel> courseItemBaseContentSkuScheduleResponseList) {
        this.courseItemBaseContentSkuScheduleResponseList = courseItemBaseContentSkuScheduleResponseList;
    }

    public boolean isTeacher() {
        return isTeacher;
    }

    public void setTeacher(boolean teacher) {
        isTeacher = teacher;
    }
}
