package com.beltetor.solo.event;

public class TeacherEvaluationJumpEvent {

    private long evaluationId;


    /**
     * This constructor leaves evaluationId at 0 until setEvaluationId is called.
     */
    public TeacherEvaluationJumpEvent() {

    }

    public TeacherEvaluationJumpEvent(long evaluationId) {
        this.evaluationId = evaluationId;
    }

    public long getEvaluationId() {
        return evaluationId;
    }

    public void setEvaluationId(long evaluationId) {
        this.evaluationId = evaluationId;
    }
}
