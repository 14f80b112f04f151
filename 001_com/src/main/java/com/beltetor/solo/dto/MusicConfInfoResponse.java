package com.beltetor.solo.dto;

import com.beltetor.solo.live.models.http.CourseCategoryResponse;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MusicConfInfoResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private ArrayList<CourseCategoryResponse> courseCategoryResponseList;
    private List<String> typeTags;

    public ArrayList<CourseCategoryResponse> getCourseCategoryResponseList() {
        return courseCategoryResponseList;
    }

    public void setCourseCategoryResponseList(ArrayList<CourseCategoryResponse> courseCategoryResponseList) {
        this.courseCategoryResponseList = courseCategoryResponseList;
    }

    public List<String> getTypeTags() {
        return typeTags;
    }

    public void setTypeTags(List<String> typeTags) {
        this.typeTags = typeTags;
    }
}
