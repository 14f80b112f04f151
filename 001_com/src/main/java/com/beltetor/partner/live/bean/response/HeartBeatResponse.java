/*
 * Serializable reply to a heartbeat, holding eight Integer status codes: whether time is up and
 * why, the start status of each side, whether each side is present, and whether the live is closed
 * and why. Every field is boxed, so a field that was never set reads as null. Callers that compare
 * a field with an int constant must check for null first, or unboxing throws a
 * NullPointerException.
 */
package com.beltetor.partner.live.bean.response;

import java.io.Serializable;

public class HeartBeatResponse implements Serializable {
    /**
     * NimLiveConstant declares int code groups whose names match these fields, such as
     * CourseStartStatus, CourseUserStatus, CourseCloseReason and TimeUpReason. Nothing in this
     * class ties a field to one of those groups or checks that a value is in range.
     */
    private Integer isTimeUp;
    private Integer teacherStartStatus;
    private Integer studentStartStatus;
    private Integer isTeacherIn;
    private Integer isStudentIn;
    private Integer isClose;
    private Integer liveCloseReason;
    private Integer timeUpReason;

    public Integer getIsTimeUp() {
        return isTimeUp;
    }

    public void setIsTimeUp(Integer isTimeUp) {
        this.isTimeUp = isTimeUp;
    }

    public Integer getTeacherStartStatus() {
        return teacherStartStatus;
    }

    public void setTeacherStartStatus(Integer teacherStartStatus) {
        this.teacherStartStatus = teacherStartStatus;
    }

    public Integer getStudentStartStatus() {
        return studentStartStatus;
    }

    public void setStudentStartStatus(Integer studentStartStatus) {
        this.studentStartStatus = studentStartStatus;
    }

    public Integer getIsTeacherIn() {
        return isTeacherIn;
    }

    public void setIsTeacherIn(Integer isTeacherIn) {
        this.isTeacherIn = isTeacherIn;
    }

    public Integer getIsStudentIn() {
        return isStudentIn;
    }

    public void setIsStudentIn(Integer isStudentIn) {
        this.isStudentIn = isStudentIn;
    }

    public Integer getIsClose() {
        return isClose;
    }

    public void setIsClose(Integer isClose) {
        this.isClose = isClose;
    }

    public Integer getLiveCloseReason() {
        return liveCloseReason;
    }

    public void setLiveCloseReason(Integer liveCloseReason) {
        this.liveCloseReason = liveCloseReason;
    }

    public Integer getTimeUpReason() {
        return timeUpReason;
    }

    public void setTimeUpReason(Integer timeUpReason) {
        this.timeUpReason = timeUpReason;
    }
}
