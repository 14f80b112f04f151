package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.List;

public class ForumDetailResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private List bannerInfos;
    private List newestPosts;
    private List recommendPosts;

    public List getBannerInfos() {
        return bannerInfos;
    }

    public void setBannerInfos(List bannerInfos) {
        this.bannerInfos = bannerInfos;
    }

    public List getNewestPosts() {
        return newestPosts;
    }

    public void setNewestPosts(List newestPosts) {
        this.newestPosts = newestPosts;
    }

    public List getRecommendPosts() {
        return recommendPosts;
    }

    public void setRecommendPosts(List recommendPosts) {
        this.recommendPosts = recommendPosts;
    }
}
