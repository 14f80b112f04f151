/*
 * Extends the lesson plan record with one dated occurrence: the owning plan's id, the lesson date,
 * the teacher's profile, a separate description and warning flag for each party, and a
 * lesson-level status and type. Like its parent, it has plain getters and setters and no checks or
 * derivation.
 */
package com.beltetor.solo.plugin.partner.timetable.dto;

import com.beltetor.solo.plugin.partner.user.dto.UserResponse;

import java.util.Date;

public class LessonScheduleResponse extends LessonPlanResponse {

    /**
     * Kept apart from the inherited id, so one object carries both its own id and the id of the
     * plan it came from.
     */
    private Long lessonPlanId;

    private Date lessonDate;

    /**
     * The teacher's profile, the counterpart of the inherited studentInfo.
     */
    private UserResponse teacherInfo;

    private String teacherStatusDesc;

    /**
     * Boxed Boolean, so it is null when unset; testing it with ! or if unboxes it and throws
     * NullPointerException on null.
     */
    private Boolean teacherStatusWarning;

    private String studentStatusDesc;

    /**
     * Same null rule as teacherStatusWarning applies to this flag.
     */
    private Boolean studentStatusWarning;

    /**
     * Separate from the inherited status, and set independently with its own description.
     */
    private Integer lessonStatus;

    private String lessonStatusDesc;

    /**
     * Boxed, unlike the inherited primitive type field, so it can be null while type reads 0.
     */
    private Integer lessonType;

    public Long getLessonPlanId() {
        return lessonPlanId;
    }

    public void setLessonPlanId(Long lessonPlanId) {
        this.lessonPlanId = lessonPlanId;
    }

    public Date getLessonDate() {
        return lessonDate;
    }

    public void setLessonDate(Date lessonDate) {
        this.lessonDate = lessonDate;
    }

    public UserResponse getTeacherInfo() {
        return teacherInfo;
    }

    public void setTeacherInfo(UserResponse teacherInfo) {
        this.teacherInfo = teacherInfo;
    }

    public String getTeacherStatusDesc() {
        return teacherStatusDesc;
    }

    public void setTeacherStatusDesc(String teacherStatusDesc) {
        this.teacherStatusDesc = teacherStatusDesc;
    }

    public Boolean getTeacherStatusWarning() {
        return teacherStatusWarning;
    }

    public void setTeacherStatusWarning(Boolean teacherStatusWarning) {
        this.teacherStatusWarning = teacherStatusWarning;
    }

    public String getStudentStatusDesc() {
        return studentStatusDesc;
    }

    public void setStudentStatusDesc(String studentStatusDesc) {
        this.studentStatusDesc = studentStatusDesc;
    }

    public Boolean getStudentStatusWarning() {
        return studentStatusWarning;
    }

    public void setStudentStatusWarning(Boolean studentStatusWarning) {
        this.studentStatusWarning = studentStatusWarning;
    }

    public Integer getLessonStatus() {
        return lessonStatus;
    }

    public void setLessonStatus(Integer lessonStatus) {
        this.lessonStatus = lessonStatus;
    }

    public String getLessonStatusDesc() {
        return lessonStatusDesc;
    }

    public void setLessonStatusDesc(String lessonStatusDesc) {
        this.lessonStatusDesc = lessonStatusDesc;
    }

    public Integer getLessonType() {
        return lessonType;
    }

    public void setLessonType(Integer lessonType) {
        this.lessonType = lessonType;
    }
}
