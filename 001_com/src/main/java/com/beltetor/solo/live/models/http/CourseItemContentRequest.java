package com.beltetor.solo.live.models.http;

import java.io.Serializable;

public class CourseItemContentRequest implements Serializable {
    private static final long serialVersionUID = 1L;
}
