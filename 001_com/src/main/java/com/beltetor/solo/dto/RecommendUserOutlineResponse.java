package com.beltetor.solo.dto;

import java.io.Serializable;

public class RecommendUserOutlineResponse extends UserOutlineResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String recommendReason;
    private String recommendType;

    public String getRecommendReason() {
        return recommendReason;
    }

    public void setRecommendReason(String recommendReason) {
        this.recommendReason = recommendReason;
    }

    public String getRecommendType() {
        return recommendType;
    }

    public void setRecommendType(String recommendType) {
        this.recommendType = recommendType;
    }
}
