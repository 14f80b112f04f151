package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.List;

public class PostRecommendedResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<PostWaterfallResponse> postsWaterfallResponseList;
    private List<BannerDO> bannerList;

    public List<PostWaterfallResponse> getPostsWaterfallResponseList() {
        return postsWaterfallResponseList;
    }

    public void setPostsWaterfallResponseList(List<PostWaterfallResponse> postsWaterfallResponseList) {
        this.postsWaterfallResponseList = postsWaterfallResponseList;
    }

    public List<BannerDO> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerDO> bannerList) {
        this.bannerList = bannerList;
    }
}
