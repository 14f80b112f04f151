package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.List;

public class PostRecommendedResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private List postsWaterfallResponseList;
    private List bannerList;

    public List getPostsWaterfallResponseList() {
        return postsWaterfallResponseList;
    }

    public void setPostsWaterfallResponseList(List postsWaterfallResponseList) {
        this.postsWaterfallResponseList = postsWaterfallResponseList;
    }

    public List getBannerList() {
        return bannerList;
    }

    public void setBannerList(List bannerList) {
        this.bannerList = bannerList;
    }
}
