/*
 * The four slot fields sent when a booking is confirmed, the same as SelectTime without group and
 * position. The confirm dialog builds one for each ticked row, in list order, and posts the list
 * in an EventPostSelectTimeList.
 */
package com.beltetor.solo.plugin.partner.timetable.student.book.dto;

import java.io.Serializable;
import java.util.Date;

public class SelectTimeBase implements Serializable {
    private String startTime;
    private String endTime;
    /**
     * Copied from SelectTime.getType(); the row display shows the trial-lesson label for 2.
     */
    private int type;
    private Date lessonDate;

    public SelectTimeBase(String startTime, String endTime, int type, Date lessonDate) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.type = type;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Date getLessonDate() {
        return lessonDate;
    }

    public void setLessonDate(Date lessonDate) {
        this.lessonDate = lessonDate;
    }
}
