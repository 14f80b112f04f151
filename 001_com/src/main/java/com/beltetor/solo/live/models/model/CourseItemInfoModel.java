package com.beltetor.solo.live.models.model;

import java.io.Serializable;
import java.util.List;

public class CourseItemInfoModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer status;
    private long courseItemId;
    private String cover;
    private String name;
    private android.view.View.OnClickListener onClickListener;
    private Long skuCount;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public long getCourseItemId() {
        return courseItemId;
    }

    public void setCourseItemId(long courseItemId) {
        this.courseItemId = courseItemId;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public android.view.View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(android.view.View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public Long getSkuCount() {
        return skuCount;
    }

    public void setSkuCount(Long skuCount) {
        this.skuCount = skuCount;
    }
}
