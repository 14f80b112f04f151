package com.beltetor.solo.live.models.http;

import java.io.Serializable;

public class CourseItemSelectRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    private int courseItemOrder;
    private String courseItemTerm;

    public int getCourseItemOrder() {
        return courseItemOrder;
    }

    public void setCourseItemOrder(int courseItemOrder) {
        this.courseItemOrder = courseItemOrder;
    }

    public String getCourseItemTerm() {
        return courseItemTerm;
    }

    public void setCourseItemTerm(String courseItemTerm) {
        this.courseItemTerm = courseItemTerm;
    }
}
