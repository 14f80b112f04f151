/*
 * Describes one time slot returned for booking, with its date (as a Date and as text), weekday,
 * start and end times, availability flags and teacher identifiers. Equality and hashing look only
 * at the lesson date, so two slots on the same day and second are treated as the same entry in
 * lists and hash-based sets.
 */
package com.beltetor.solo.plugin.partner.timetable.student.book.dto;

import java.io.Serializable;
import java.util.Date;

public class SelectableTimeResponse implements Serializable {
    private Date lessonDate;//上课日期
    private String lessonDateStr;//上课日期 字符串
    private Integer weekday;//上课星期
    private String startTime;//开始时间
    private String endTime;//结束时间
    /**
     * Boxed Integer flags, so they may be null; their values are read as sent.
     */
    private Integer selectable;//是否可以预约
    private Integer leftTeacherCount;
    private Integer hasOrdered;//是否已经被排课
    private Long teacherId;
    private Long teacherLessonId;

    public Date getLessonDate() {
        return lessonDate;
    }

    public void setLessonDate(Date lessonDate) {
        this.lessonDate = lessonDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public Integer getSelectable() {
        return selectable;
    }

    public void setSelectable(Integer selectable) {
        this.selectable = selectable;
    }

    public Integer getHasOrdered() {
        return hasOrdered;
    }

    public void setHasOrdered(Integer hasOrdered) {
        this.hasOrdered = hasOrdered;
    }

    public Integer getWeekday() {
        return weekday;
    }

    public void setWeekday(Integer weekday) {
        this.weekday = weekday;
    }

    public Long getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(Long teacherId) {
        this.teacherId = teacherId;
    }

    public String getLessonDateStr() {
        return lessonDateStr;
    }

    public void setLessonDateStr(String lessonDateStr) {
        this.lessonDateStr = lessonDateStr;
    }

    public Integer getLeftTeacherCount() {
        return leftTeacherCount;
    }

    public void setLeftTeacherCount(Integer leftTeacherCount) {
        this.leftTeacherCount = leftTeacherCount;
    }

    public Long getTeacherLessonId() {
        return teacherLessonId;
    }

    public void setTeacherLessonId(Long teacherLessonId) {
        this.teacherLessonId = teacherLessonId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj instanceof SelectableTimeResponse) {
            SelectableTimeResponse selectableTimeResponse = (SelectableTimeResponse) obj;
            // Compares the Date.toString forms, which stop at whole seconds, so dates 500 ms apart
            // within the same second count as equal; both objects need a non-null date here.
            return getLessonDate().toString().equals(selectableTimeResponse.getLessonDate().toString());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null date hashes to 0; otherwise the hash uses the same string as equals, so equal
        // objects share a hash.
        return lessonDate == null ? 0 : lessonDate.toString().hashCode();
    }
}
