package com.beltetor.solo.dto;

import java.io.Serializable;

public class PostsAspectResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer styleType;

    public Integer getStyleType() {
        return styleType;
    }

    public void setStyleType(Integer styleType) {
        this.styleType = styleType;
    }
}
