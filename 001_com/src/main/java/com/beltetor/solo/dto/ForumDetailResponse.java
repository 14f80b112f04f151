package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.List;

public class ForumDetailResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<BannerDO> bannerInfos;
    private List<PostWaterfallResponse> newestPosts;
    private List<PostWaterfallResponse> recommendPosts;

    public List<BannerDO> getBannerInfos() {
        return bannerInfos;
    }

    public void setBannerInfos(List<BannerDO> bannerInfos) {
        this.bannerInfos = bannerInfos;
    }

    public List<PostWaterfallResponse> getNewestPosts() {
        return newestPosts;
    }

    public void setNewestPosts(List<PostWaterfallResponse> newestPosts) {
        this.newestPosts = newestPosts;
    }

    public List<PostWaterfallResponse> getRecommendPosts() {
        return recommendPosts;
    }

    public void setRecommendPosts(List<PostWaterfallResponse> recommendPosts) {
        this.recommendPosts = recommendPosts;
    }
}
