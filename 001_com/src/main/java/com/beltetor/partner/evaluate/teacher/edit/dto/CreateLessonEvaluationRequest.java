package com.beltetor.partner.evaluate.teacher.edit.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 提交课程评价的请求；没有设置的字段为 null，不出现在请求体里。
 */
public class CreateLessonEvaluationRequest implements Serializable {
    private Long bizId;
    private Integer bizType;
    /** 评价类型：2 学生评价 */
    private Integer type;
    private String commentContent;
    private Integer score;
    private List<String> tags;

    public Long getBizId() {
        return bizId;
    }

    public void setBizId(Long bizId) {
        this.bizId = bizId;
    }

    public Integer getBizType() {
        return bizType;
    }

    public void setBizType(Integer bizType) {
        this.bizType = bizType;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
