package com.beltetor.solo.dto;

import java.io.Serializable;

public class RecommendDeleteRequest implements Serializable {
    private static final long serialVersionUID = 1L;


    private Long userId;
    private String source;

    public RecommendDeleteRequest() {
    }

    public RecommendDeleteRequest(Long userId, String source) {
        this.userId = userId;
        this.source = source;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
