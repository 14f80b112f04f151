/*
 * Serializable request pairing a lesson plan id with a user id; both are boxed Longs and stay null
 * until they are set.
 */
package com.beltetor.partner.live.bean.request;

import java.io.Serializable;

public class UrgeStudentRequest implements Serializable {

    private Long lessonPlanId;

    private Long userId;

    public Long getLessonPlanId() {
        return lessonPlanId;
    }

    public void setLessonPlanId(Long lessonPlanId) {
        this.lessonPlanId = lessonPlanId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
