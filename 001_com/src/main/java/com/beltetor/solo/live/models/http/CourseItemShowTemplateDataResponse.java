package com.beltetor.solo.live.models.http;

import java.io.Serializable;

public class CourseItemShowTemplateDataResponse implements Serializable {
    private static final long serialVersionUID = 1L;
}
