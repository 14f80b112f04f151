package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.List;

public class AspectPostsResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<PostsAspectResponse> postsAspectResponseList;
    private String bannerInfo;
    private List tips;

    public List<PostsAspectResponse> getPostsAspectResponseList() {
        return postsAspectResponseList;
    }

    public void setPostsAspectResponseList(List<PostsAspectResponse> postsAspectResponseList) {
        this.postsAspectResponseList = postsAspectResponseList;
    }

    public String getBannerInfo() {
        return bannerInfo;
    }

    public void setBannerInfo(String bannerInfo) {
        this.bannerInfo = bannerInfo;
    }

    public List getTips() {
        return tips;
    }

    public void setTips(List tips) {
        this.tips = tips;
    }
}
