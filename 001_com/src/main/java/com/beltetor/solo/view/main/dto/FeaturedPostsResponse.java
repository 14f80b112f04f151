package com.beltetor.solo.view.main.dto;

import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.PostsExtendCategoryResponse;
import com.beltetor.solo.dto.PostsNavTabsResponse;
import java.io.Serializable;
import java.util.List;

public class FeaturedPostsResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<PostsNavTabsResponse> postsNavTabsResponses;
    private List<PostWaterfallResponse> postsWaterfallResponseList;
    private List<PostsExtendCategoryResponse> postsExtendCategoryResponseList;
    private String bannerInfo;

    public List<PostsNavTabsResponse> getPostsNavTabsResponses() {
        return postsNavTabsResponses;
    }

    public void setPostsNavTabsResponses(List<PostsNavTabsResponse> postsNavTabsResponses) {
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

    public String getBannerInfo() {
        return bannerInfo;
    }

    public void setBannerInfo(String bannerInfo) {
        this.bannerInfo = bannerInfo;
    }
}
