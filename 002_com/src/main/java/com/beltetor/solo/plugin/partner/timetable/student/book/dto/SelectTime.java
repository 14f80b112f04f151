/*
 * A slot the user has picked for booking: its start and end time text, lesson type code and date,
 * plus group and position values. The confirm dialog shows it as one row and turns it into a
 * SelectTimeBase when the row stays ticked.
 */
package com.beltetor.solo.plugin.partner.timetable.student.book.dto;

import java.io.Serializable;
import java.util.Date;

public class SelectTime implements Serializable {
    private String startTime;
    private String endTime;
    private int type;
    private Date lessonDate;
    /**
     * Stored as given; the confirm dialog identifies rows by their list index rather than by these
     * two fields.
     */
    private int group;
    private int position;

    public SelectTime(String startTime, String endTime, int type, Date lessonDate, int group, int position) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.type = type;
        this.lessonDate = lessonDate;
        this.group = group;
        this.position = position;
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

    public int getGroup() {
        return group;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }


}
