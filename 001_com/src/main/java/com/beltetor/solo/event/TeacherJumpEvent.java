package com.beltetor.solo.event;

/**
 * evaluationId is a boxed Long and stays null until it is set.
 */
public class TeacherJumpEvent {

    //跳转评价详情页Id
    public Long evaluationId;

    public Long getEvaluationId() {
        return evaluationId;
    }

    public void setEvaluationId(Long evaluationId) {
        this.evaluationId = evaluationId;
    }
}
