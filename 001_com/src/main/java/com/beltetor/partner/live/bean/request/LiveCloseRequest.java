/*
 * Serializable request to close a live session, naming the live, the user, the lesson plan and a
 * close reason code.
 */
package com.beltetor.partner.live.bean.request;

import java.io.Serializable;

public class LiveCloseRequest implements Serializable {

    /**
     * Leaves every field null; fill them through the liveId constructor or the setters.
     */
    public LiveCloseRequest() {
    }

    /**
     * closeReasonType
     * 1 老师主动退出  3 老师掉线了
     */
    private Integer closeReasonType;
    private Long userId;
    private Long liveId;
    private Long lessonPlanId;


    public Long getLessonPlanId() {
        return lessonPlanId;
    }

    public void setLessonPlanId(Long lessonPlanId) {
        this.lessonPlanId = lessonPlanId;
    }

    /**
     * Sets only liveId; the close reason, user and lesson plan stay null until their setters run.
     * The reason codes 1 and 3 listed above match TEACHER_MANUAL_CLOSE and TEACHER_DISCONNECT in
     * NimLiveConstant.CourseCloseReason.
     */
    public LiveCloseRequest(Long liveId) {
        this.liveId = liveId;
    }

    public Integer getCloseReasonType() {
        return closeReasonType;
    }

    public void setCloseReasonType(Integer closeReasonType) {
        this.closeReasonType = closeReasonType;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getLiveId() {
        return liveId;
    }

    public void setLiveId(Long liveId) {
        this.liveId = liveId;
    }
}
