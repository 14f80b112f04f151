package com.beltetor.solo.live.models.http;

import java.io.Serializable;

public class CourseItemSelectRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    private int courseItemOrder;
    private CourseItemTermRequest courseItemTerm;

    public int getCourseItemOrder() {
        return courseItemOrder;
    }

    public void setCourseItemOrder(int courseItemOrder) {
        this.courseItemOrder = courseItemOrder;
    }

    public CourseItemTermRequest getCourseItemTerm() {
        return courseItemTerm;
    }

    public void setCourseItemTerm(CourseItemTermRequest courseItemTerm) {
        this.courseItemTerm = courseItemTerm;
    }
}
