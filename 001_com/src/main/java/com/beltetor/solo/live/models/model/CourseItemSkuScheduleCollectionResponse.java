package com.beltetor.solo.live.models.model;

import java.io.Serializable;

public class CourseItemSkuScheduleCollectionResponse implements Serializable {
    private static final long serialVersionUID = 1L;
}
