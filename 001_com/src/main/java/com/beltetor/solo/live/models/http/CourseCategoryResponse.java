package com.beltetor.solo.live.models.http;

import java.io.Serializable;

/**
 * A course category (an instrument) the server offers for choosing, e.g. in getMusicConfInfo.
 */
public class CourseCategoryResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long courseCategoryId;

    private String name;

    public Long getCourseCategoryId() {
        return courseCategoryId;
    }

    public void setCourseCategoryId(Long courseCategoryId) {
        this.courseCategoryId = courseCategoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
