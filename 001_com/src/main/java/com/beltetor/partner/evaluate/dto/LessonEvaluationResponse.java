package com.beltetor.partner.evaluate.dto;

import com.beltetor.partner.user.dto.UserResponse;

import java.io.Serializable;
import java.util.Date;

/**
 * 课后评价（列表项），详情 LessonEvaluationDetailResponse 继承它
 */
public class LessonEvaluationResponse implements Serializable {

    /** 评价id */
    private Long id;
    /** 课程开始时间 */
    private Date planningStartDate;
    /** 课程结束时间 */
    private Date planningEndDate;
    /** 评分 */
    private Integer score;
    /** 课程计划id */
    private Long lessonPlanId;
    /** 老师id */
    private Long teacherId;
    /** 学生id */
    private Long studentId;
    /** 评价类型 */
    private Integer type;
    /** 业务类型 */
    private Integer bizType;
    /** 评价所用的客户端版本：2 为新版评价详情 */
    private Integer clientVersion;
    /** 课程名称 */
    private String lessonName;
    /** 创建时间 */
    private Date gmtCreate;
    /** 学生信息 */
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

    public Integer getBizType() {
        return bizType;
    }

    public void setBizType(Integer bizType) {
        this.bizType = bizType;
    }

    public Integer getClientVersion() {
        return clientVersion;
    }

    public void setClientVersion(Integer clientVersion) {
        this.clientVersion = clientVersion;
    }

    public String getLessonName() {
        return lessonName;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public UserResponse getStudentInfo() {
        return studentInfo;
    }

    public void setStudentInfo(UserResponse studentInfo) {
        this.studentInfo = studentInfo;
    }
}
