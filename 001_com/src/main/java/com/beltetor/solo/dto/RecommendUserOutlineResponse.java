package com.beltetor.solo.dto;

import java.io.Serializable;

public class RecommendUserOutlineResponse extends UserOutlineResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String recommendReason;
    private Integer recommendType;

    public String getRecommendReason() {
        return recommendReason;
    }

    public void setRecommendReason(String recommendReason) {
        this.recommendReason = recommendReason;
    }

    public Integer getRecommendType() {
        return recommendType;
    }

    public void setRecommendType(Integer recommendType) {
        this.recommendType = recommendType;
    }
}
