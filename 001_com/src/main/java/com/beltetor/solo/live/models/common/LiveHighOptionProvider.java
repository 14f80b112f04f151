package com.beltetor.solo.live.models.common;

import java.io.Serializable;

public class LiveHighOptionProvider implements Serializable {
    private static final long serialVersionUID = 1L;


    private CourseItemWithEvaluationResponse courseItemWithEvaluationResponse;
    private String sensorTag;
    private String moduleName;

    public LiveHighOptionProvider() {
    }

    public LiveHighOptionProvider(CourseItemWithEvaluationResponse courseItemWithEvaluationResponse, String sensorTag, String moduleName) {
        this.courseItemWithEvaluationResponse = courseItemWithEvaluationResponse;
        this.sensorTag = sensorTag;
        this.moduleName = moduleName;
    }

    public CourseItemWithEvaluationResponse getCourseItemWithEvaluationResponse() {
        return courseItemWithEvaluationResponse;
    }

    public String getSensorTag() {
        return sensorTag;
    }

    public String getModuleName() {
        return moduleName;
    }
}
