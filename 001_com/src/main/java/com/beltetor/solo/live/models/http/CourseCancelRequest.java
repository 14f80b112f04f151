package com.beltetor.solo.live.models.http;

import java.io.Serializable;

public class CourseCancelRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long courseId;

    public Long getCourseId() {
        return courseId;
    }

    public void setCourseId(Long courseId) {
        this.courseId = courseId;
    }
}
