package com.beltetor.solo.plugin.partner.evaluate.teacher.edit.dto;

import com.beltetor.solo.plugin.partner.evaluate.report.dto.LessonEvaluationDSR;

import java.io.Serializable;
import java.util.List;

/**
 * 提交课程评价的请求体（老师评价学生 type=1，学生评价老师 type=2）。
 */
public class CreateLessonEvaluationRequest implements Serializable {
    private Long lessonPlanId;
    private int type;
    private int score;
    private String commentContent;
    private List<LessonEvaluationDSR> lessonEvaluationDSR;
    private Long studentId;
    private Long teacherId;
    private List<Integer> tagIds;

    public Long getLessonPlanId() {
        return lessonPlanId;
    }

    public void setLessonPlanId(Long lessonPlanId) {
        this.lessonPlanId = lessonPlanId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public List<LessonEvaluationDSR> getLessonEvaluationDSR() {
        return lessonEvaluationDSR;
    }

    public void setLessonEvaluationDSR(List<LessonEvaluationDSR> lessonEvaluationDSR) {
        this.lessonEvaluationDSR = lessonEvaluationDSR;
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

    public List<Integer> getTagIds() {
        return tagIds;
    }

    public void setTagIds(List<Integer> tagIds) {
        this.tagIds = tagIds;
    }
}
