/*
 * Carries one selected course item; with no constructor arguments, the response stays null until
 * setCourseItemInfoResponse is called.
 */
package com.beltetor.solo.event;

import com.beltetor.solo.live.models.http.CourseItemInfoResponse;

public class C2CCourseSelectEvent {
    private CourseItemInfoResponse courseItemInfoResponse;

    public CourseItemInfoResponse getCourseItemInfoResponse() {
        return courseItemInfoResponse;
    }

    public void setCourseItemInfoResponse(CourseItemInfoResponse courseItemInfoResponse) {
        this.courseItemInfoResponse = courseItemInfoResponse;
    }

}
