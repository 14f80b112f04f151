/*
 * Carries one scheduled lesson on top of the LessonPlanResponse fields. It holds demand tags and
 * demand text, the plan id and date, the teacher, teacher and student status texts with warning
 * flags, and lesson status and type codes. Every field is a boxed or reference type, so any of
 * them may be null when unset. The teacher accessors override the parent's and read and write this
 * class's own teacherInfo field.
 */
package com.beltetor.partner.timetable.dto;

import com.beltetor.partner.timetable.DemandTagInfo;
import com.beltetor.partner.user.dto.UserResponse;

import java.util.Date;
import java.util.List;

public class LessonScheduleResponse extends LessonPlanResponse {

    private List<DemandTagInfo> demandTags;//需求标签
    private String demand;
    private Long lessonPlanId;
    private Date lessonDate;
    private UserResponse teacherInfo;
    private String teacherStatusDesc;
    /**
     * Boxed, so null means the flag was never set, and a caller that unboxes to boolean must check
     * for null first. The same holds for isStudentStatusWarning.
     */
    private Boolean isTeacherStatusWarning;
    private String studentStatusDesc;
    private Boolean isStudentStatusWarning;
    private Integer lessonStatus;
    private String lessonStatusDesc;
    private Integer lessonType;//课程类型

    public List<DemandTagInfo> getDemandTags() {
        return demandTags;
    }

    public void setDemandTags(List<DemandTagInfo> demandTags) {
        this.demandTags = demandTags;
    }

    public String getDemand() {
        return demand;
    }

    public void setDemand(String demand) {
        this.demand = demand;
    }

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

    /**
     * Reads this class's teacherInfo, not whatever the parent class stores, so a value set through
     * the parent's own code is not seen here.
     */
    @Override
    public UserResponse getTeacherInfo() {
        return teacherInfo;
    }

    @Override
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
        return isTeacherStatusWarning;
    }

    public void setTeacherStatusWarning(Boolean teacherStatusWarning) {
        isTeacherStatusWarning = teacherStatusWarning;
    }

    public String getStudentStatusDesc() {
        return studentStatusDesc;
    }

    public void setStudentStatusDesc(String studentStatusDesc) {
        this.studentStatusDesc = studentStatusDesc;
    }

    public Boolean getStudentStatusWarning() {
        return isStudentStatusWarning;
    }

    public void setStudentStatusWarning(Boolean studentStatusWarning) {
        isStudentStatusWarning = studentStatusWarning;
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
