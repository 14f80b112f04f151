package com.beltetor.partner.timetable.dto;

import com.beltetor.partner.user.dto.UserResponse;

import java.io.Serializable;
import java.util.Date;

/**
 * LessonPlan - 课程实体（可被课表条目继承）
 */
public class LessonPlanResponse implements Serializable {

    /** 课程计划id */
    private Long id;
    /** 学生id */
    private Long studentId;
    /** 老师id */
    private Long teacherId;
    /** 课程类型：1 体验课 2 备课 3 上课 */
    private Integer type;
    /** 开始时间 09:00 */
    private String startTime;
    /** 结束时间 */
    private String endTime;
    /** 课程开始日期（字符串形式） */
    private String planningStartDateStr;
    /** 课程开始日期 */
    private Date planningStartDate;
    /** 课程结束日期 */
    private Date planningEndDate;
    /** 0 未开始 1 执行中 2 已经执行 */
    private Integer status;
    /** 学生信息 */
    private UserResponse studentInfo;
    /** 老师信息 */
    private UserResponse teacherInfo;
    /** 课程名称 */
    private String lessonName;
    private Integer goodsType;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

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

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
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

    public String getPlanningStartDateStr() {
        return planningStartDateStr;
    }

    public void setPlanningStartDateStr(String planningStartDateStr) {
        this.planningStartDateStr = planningStartDateStr;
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

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public UserResponse getStudentInfo() {
        return studentInfo;
    }

    public void setStudentInfo(UserResponse studentInfo) {
        this.studentInfo = studentInfo;
    }

    public UserResponse getTeacherInfo() {
        return teacherInfo;
    }

    public void setTeacherInfo(UserResponse teacherInfo) {
        this.teacherInfo = teacherInfo;
    }

    public String getLessonName() {
        return lessonName;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public Integer getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(Integer goodsType) {
        this.goodsType = goodsType;
    }
}
