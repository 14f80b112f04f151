package com.beltetor.solo.view.main.dto;

import com.beltetor.solo.dto.BannerInfo;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.PostsExtendCategoryResponse;
import com.beltetor.solo.dto.PostsNavTabsResponse;
import java.io.Serializable;
import java.util.List;

public class FeaturedPostsResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private PostsNavTabsResponses postsNavTabsResponses;
    private List<PostWaterfallResponse> postsWaterfallResponseList;
    private List<PostsExtendCategoryResponse> postsExtendCategoryResponseList;
    private BannerInfo bannerInfo;

    public PostsNavTabsResponses getPostsNavTabsResponses() {
        return postsNavTabsResponses;
    }

    public void setPostsNavTabsResponses(PostsNavTabsResponses postsNavTabsResponses) {
        this.postsNavTabsResponses = postsNavTabsResponses;
    }

    public List<PostWaterfallResponse> getPostsWaterfallResponseList() {
        return postsWaterfallResponseList;
    }

    public void setPostsWaterfallResponseList(List<PostWaterfallResponse> postsWaterfallResponseList) {
        this.postsWaterfallResponseList = postsWaterfallResponseList;
    }

    public List<PostsExtendCategoryResponse> getPostsExtendCategoryResponseList() {
        return postsExtendCategoryResponseList;
    }

    public void setPostsExtendCategoryResponseList(List<PostsExtendCategoryResponse> postsExtendCategoryResponseList) {
        this.postsExtendCategoryResponseList = postsExtendCategoryResponseList;
    }

    public BannerInfo getBannerInfo() {
        return bannerInfo;
    }

    public void setBannerInfo(BannerInfo bannerInfo) {
        this.bannerInfo = bannerInfo;
    }
}
