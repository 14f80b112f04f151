/*
 * Holds one lesson plan record as returned by the timetable API: ids for the plan, student,
 * teacher and teacher lesson, the planned and real start and end moments, a start and end status
 * for each party, and display extras. It has only plain fields with getters and setters. Nothing
 * here checks a value, derives one, or keeps two fields consistent.
 */
package com.beltetor.solo.plugin.partner.timetable.dto;

import com.beltetor.solo.plugin.partner.user.dto.UserResponse;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Serializable so that whole records, including the nested studentInfo, can go through java.io
 * serialization; the timetable fragment gets lists of these parsed by fastjson.
 */
public class LessonPlanResponse implements Serializable{

    private Long id;
    private Long studentId;
    private Long teacherId;
    /**
     * A primitive int, so it reads 0 when never set, while the boxed Integer fields below read
     * null.
     */
    private int type;
    /**
     * Kept as text; nothing in this class parses it or ties it to the Date fields.
     */
    private String startTime;
    private String endTime;
    private Long teacherLessonId;
    /**
     * Text form of planningStartDate; the two are set separately and can disagree if only one is
     * updated.
     */
    private String planningStartDateStr;
    private Date planningStartDate;
    private Date planningEndDate;
    /**
     * The actual start and end are set apart from the planned pair, and either may stay null.
     */
    private Date realStartDate;
    private Date realEndDate;

    /**
     * Four boxed statuses, one for each party and phase; null means never set, which differs from
     * any numeric code.
     */
    private Integer teacherStartStatus;
    private Integer teacherEndStatus;
    private Integer studentStartStatus;
    private Integer studentEndStatus;

    /**
     * Set separately from statusDesc; this class never derives one from the other.
     */
    private Integer status;
    private String statusDesc;
    /**
     * A primitive int, so it reads 0 when absent, not null.
     */
    private int musicSongCount;
    private UserResponse studentInfo;

    /**
     * A boxed flag that stays null when absent, so unboxing it without a null check throws
     * NullPointerException.
     */
    private Integer isClose;
    private Long evaluationId;

    private Integer isOutOfDate;

    private String remark;
    /**
     * No range is enforced here; any Integer or null is stored as given.
     */
    private Integer weekday;
    /**
     * Starts as an empty HashMap, so getExtendInfo returns a usable map until setExtendInfo
     * replaces it, possibly with null.
     */
    private Map<String, String> extendInfo = new HashMap<>();

    public Long getStudentId() {
        return studentId;
    }

    public void setStudentId(Long studentId) {
        this.studentId = studentId;
    }

    public Long getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(Long teacherId) {
        this.teacherId = teacherId;
    }

    public Long getTeacherLessonId() {
        return teacherLessonId;
    }

    public void setTeacherLessonId(Long teacherLessonId) {
        this.teacherLessonId = teacherLessonId;
    }

    public Date getPlanningStartDate() {
        return planningStartDate;
    }

    public void setPlanningStartDate(Date planningStartDate) {
        this.planningStartDate = planningStartDate;
    }

    public Date getPlanningEndDate() {
        return planningEndDate;
    }

    public void setPlanningEndDate(Date planningEndDate) {
        this.planningEndDate = planningEndDate;
    }

    public Date getRealStartDate() {
        return realStartDate;
    }

    public void setRealStartDate(Date realStartDate) {
        this.realStartDate = realStartDate;
    }

    public Date getRealEndDate() {
        return realEndDate;
    }

    public void setRealEndDate(Date realEndDate) {
        this.realEndDate = realEndDate;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Returns the primitive value, so a record whose type was never set reports 0.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getTeacherStartStatus() {
        return teacherStartStatus;
    }

    public void setTeacherStartStatus(Integer teacherStartStatus) {
        this.teacherStartStatus = teacherStartStatus;
    }

    public Integer getTeacherEndStatus() {
        return teacherEndStatus;
    }

    public void setTeacherEndStatus(Integer teacherEndStatus) {
        this.teacherEndStatus = teacherEndStatus;
    }

    public Integer getStudentStartStatus() {
        return studentStartStatus;
    }

    public void setStudentStartStatus(Integer studentStartStatus) {
        this.studentStartStatus = studentStartStatus;
    }

    public Integer getStudentEndStatus() {
        return studentEndStatus;
    }

    public void setStudentEndStatus(Integer studentEndStatus) {
        this.studentEndStatus = studentEndStatus;
    }

    public String getPlanningStartDateStr() {
        return planningStartDateStr;
    }

    public void setPlanningStartDateStr(String planningStartDateStr) {
        this.planningStartDateStr = planningStartDateStr;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    /**
     * Returns the nested profile itself, which may be null if it was never set.
     */
    public UserResponse getStudentInfo() {
        return studentInfo;
    }

    public void setStudentInfo(UserResponse studentInfo) {
        this.studentInfo = studentInfo;
    }

    public int getMusicSongCount() {
        return musicSongCount;
    }

    public void setMusicSongCount(int musicSongCount) {
        this.musicSongCount = musicSongCount;
    }

    public Integer getIsClose() {
        return isClose;
    }

    public void setIsClose(Integer isClose) {
        this.isClose = isClose;
    }

    public Long getEvaluationId() {
        return evaluationId;
    }

    public void setEvaluationId(Long evaluationId) {
        this.evaluationId = evaluationId;
    }

    public Integer getIsOutOfDate() {
        return isOutOfDate;
    }

    public void setIsOutOfDate(Integer isOutOfDate) {
        this.isOutOfDate = isOutOfDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns the live map, not a copy, so puts made through the result change this record.
     */
    public Map<String, String> getExtendInfo() {
        return extendInfo;
    }

    /**
     * Stores the caller's map reference as it is, so later changes made by the caller show up here
     * too.
     */
    public void setExtendInfo(Map<String, String> extendInfo) {
        this.extendInfo = extendInfo;
    }

    public Integer getWeekday() {
        return weekday;
    }

    public void setWeekday(Integer weekday) {
        this.weekday = weekday;
    }
}
