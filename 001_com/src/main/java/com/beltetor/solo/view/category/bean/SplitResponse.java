package com.beltetor.solo.view.category.bean;

import java.io.Serializable;

public class SplitResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String color;
    private Integer height;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }
}
