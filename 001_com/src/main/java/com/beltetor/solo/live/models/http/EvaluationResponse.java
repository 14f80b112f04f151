package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.UserIconResponse;
import java.io.Serializable;
import java.util.Date;

public class EvaluationResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private UserIconResponse userIconResponse;
    private EvaluationResponse additionalEvaluation;
    private EvaluationResponse teacherReply;
    private Float grade;
    private String content;
    private String desc;
    private Long evaluationId;
    private Date gmtCreate;
    private Integer isCanReply;
    private Integer isHighLight;
    private String tagDesc;

    public UserIconResponse getUserIconResponse() {
        return userIconResponse;
    }

    public void setUserIconResponse(UserIconResponse userIconResponse) {
        this.userIconResponse = userIconResponse;
    }

    public EvaluationResponse getAdditionalEvaluation() {
        return additionalEvaluation;
    }

    public void setAdditionalEvaluation(EvaluationResponse additionalEvaluation) {
        this.additionalEvaluation = additionalEvaluation;
    }

    public EvaluationResponse getTeacherReply() {
        return teacherReply;
    }

    public void setTeacherReply(EvaluationResponse teacherReply) {
        this.teacherReply = teacherReply;
    }

    public Float getGrade() {
        return grade;
    }

    public void setGrade(Float grade) {
        this.grade = grade;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Long getEvaluationId() {
        return evaluationId;
    }

    public void setEvaluationId(Long evaluationId) {
        this.evaluationId = evaluationId;
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public Integer getIsCanReply() {
        return isCanReply;
    }

    public void setIsCanReply(Integer isCanReply) {
        this.isCanReply = isCanReply;
    }

    public Integer getIsHighLight() {
        return isHighLight;
    }

    public void setIsHighLight(Integer isHighLight) {
        this.isHighLight = isHighLight;
    }

    public String getTagDesc() {
        return tagDesc;
    }

    public void setTagDesc(String tagDesc) {
        this.tagDesc = tagDesc;
    }
}
