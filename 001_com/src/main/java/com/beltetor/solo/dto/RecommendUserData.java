package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.List;

public class RecommendUserData implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<RecommendUserOutlineResponse> recommendUserOutlineResponseList;
    private boolean canSeeMore;
    private int recommendType;
    private String fromSource;
    private String recommendTitle;

    public List<RecommendUserOutlineResponse> getRecommendUserOutlineResponseList() {
        return recommendUserOutlineResponseList;
    }

    public void setRecommendUserOutlineResponseList(List<RecommendUserOutlineResponse> recommendUserOutlineResponseList) {
        this.recommendUserOutlineResponseList = recommendUserOutlineResponseList;
    }

    public boolean isCanSeeMore() {
        return canSeeMore;
    }

    public void setCanSeeMore(boolean canSeeMore) {
        this.canSeeMore = canSeeMore;
    }

    public int getRecommendType() {
        return recommendType;
    }

    public void setRecommendType(int recommendType) {
        this.recommendType = recommendType;
    }

    public String getFromSource() {
        return fromSource;
    }

    public void setFromSource(String fromSource) {
        this.fromSource = fromSource;
    }

    public String getRecommendTitle() {
        return recommendTitle;
    }

    public void setRecommendTitle(String recommendTitle) {
        this.recommendTitle = recommendTitle;
    }
}
