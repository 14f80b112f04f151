package com.beltetor.solo.live.models.http;

import java.io.Serializable;

public class CourseItemScheduleValidateRequest implements Serializable {
    private static final long serialVersionUID = 1L;
}
