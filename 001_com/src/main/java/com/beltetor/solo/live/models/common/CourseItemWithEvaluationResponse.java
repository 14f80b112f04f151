package com.beltetor.solo.live.models.common;

import java.io.Serializable;

public class CourseItemWithEvaluationResponse implements Serializable {
    private static final long serialVersionUID = 1L;
}
