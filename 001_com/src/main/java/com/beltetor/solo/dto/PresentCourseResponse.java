package com.beltetor.solo.dto;

import com.beltetor.solo.dto.goods.GoodsInfoDetailResponse;
import java.io.Serializable;
import java.util.List;

public class PresentCourseResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<GoodsInfoDetailResponse> presentCourseList;

    public List<GoodsInfoDetailResponse> getPresentCourseList() {
        return presentCourseList;
    }

    public void setPresentCourseList(List<GoodsInfoDetailResponse> presentCourseList) {
        this.presentCourseList = presentCourseList;
    }
}
