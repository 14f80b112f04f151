package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.List;

public class TrainingCourseListLayout implements Serializable {
    private static final long serialVersionUID = 1L;

    private List dataList;

    public TrainingCourseListLayout() {
    }

    public TrainingCourseListLayout(List dataList) {
        this.dataList = dataList;
    }

    public List getDataList() {
        return dataList;
    }

    public void setDataList(List dataList) {
        this.dataList = dataList;
    }
}
