package com.beltetor.solo.live.models.http;

import java.io.Serializable;

public class EvaluationTagResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long count;
    private String tag;
    private Boolean isSelected;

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

    public Boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }
}
