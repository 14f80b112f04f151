package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.List;

public class PresentCourseResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private List presentCourseList;

    public List getPresentCourseList() {
        return presentCourseList;
    }

    public void setPresentCourseList(List presentCourseList) {
        this.presentCourseList = presentCourseList;
    }
}
