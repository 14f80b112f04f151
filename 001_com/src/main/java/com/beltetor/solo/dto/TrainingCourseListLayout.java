package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.List;

public class TrainingCourseListLayout implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<TrainingCourseListResponse> dataList;

    public TrainingCourseListLayout() {
    }

    public TrainingCourseListLayout(List<TrainingCourseListResponse> dataList) {
        this.dataList = dataList;
    }

    public List<TrainingCourseListResponse> getDataList() {
        return dataList;
    }

    public void setDataList(List<TrainingCourseListResponse> dataList) {
        this.dataList = dataList;
    }
}
