package com.beltetor.solo.live.models.http;

import java.io.Serializable;

public class EvaluationTagResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long count;
    private String tag;
    private Integer isSelected;

    public Long getCount() {
        return count;
    }

    public void setCount(Long count) {
        this.count = count;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Integer getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(Integer isSelected) {
        this.isSelected = isSelected;
    }
}
