package com.beltetor.solo.dto;

import java.io.Serializable;

public class RecommendDeleteRequest implements Serializable {
    private static final long serialVersionUID = 1L;


    private Long userId;
    private Integer source;

    public RecommendDeleteRequest() {
    }

    public RecommendDeleteRequest(Long userId, Integer source) {
        this.userId = userId;
        this.source = source;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Integer getSource() {
        return source;
    }

    public void setSource(Integer source) {
        this.source = source;
    }
}
