/*
 * Carries one lesson evaluation as plain data: identifiers for the evaluation, lesson plan,
 * teacher and student, the booked start and end times, a score, a type code, a creation time and
 * the student's profile. Every field is a reference type, so each one stays null until it is set,
 * and the class is Serializable so instances can travel where serialized objects are required.
 */
package com.beltetor.solo.plugin.partner.evaluate.dto;

import com.beltetor.solo.plugin.partner.user.dto.UserResponse;

import java.io.Serializable;
import java.util.Date;

public class LessonEvaluationResponse implements Serializable {
	/**
	 * 评价id
	 */
	private Long id;
	/**
	 * 约课开始时间
	 */
	private Date planningStartDate;
	/**
	 * 约课结束时间
	 */
	private Date planningEndDate;
	/**
	 * 评分
	 */
    private Integer score;
    /**
	 * 约课id
	 */
	private Long lessonPlanId;
	/**
	 * 老师id
	 */
	private Long teacherId;
	/**
	 * 学生id
	 */
	private Long studentId;
	/**
	 * 评价类型
	 */
	private Integer type;
	
	/**
	 * Creation time of the record; like the fields above it has no default value.
	 */
	private Date gmtCreate;

    /**
     * Student profile. LessonEvaluationDetailResponse overrides both accessors to use its own
     * field, so on a detail object this field is never read or written through getStudentInfo or
     * setStudentInfo.
     */
    private UserResponse studentInfo;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public Long getLessonPlanId() {
        return lessonPlanId;
    }

    public void setLessonPlanId(Long lessonPlanId) {
        this.lessonPlanId = lessonPlanId;
    }

    public Long getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(Long teacherId) {
        this.teacherId = teacherId;
    }

    public Long getStudentId() {
        return studentId;
    }

    public void setStudentId(Long studentId) {
        this.studentId = studentId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public UserResponse getStudentInfo() {
        return studentInfo;
    }

    public void setStudentInfo(UserResponse studentInfo) {
        this.studentInfo = studentInfo;
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }
}
