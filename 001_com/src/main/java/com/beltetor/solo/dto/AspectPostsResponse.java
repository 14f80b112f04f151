package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.List;

public class AspectPostsResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<PostsAspectResponse> postsAspectResponseList;
    private BannerInfo bannerInfo;
    private List tips;

    public List<PostsAspectResponse> getPostsAspectResponseList() {
        return postsAspectResponseList;
    }

    public void setPostsAspectResponseList(List<PostsAspectResponse> postsAspectResponseList) {
        this.postsAspectResponseList = postsAspectResponseList;
    }

    public BannerInfo getBannerInfo() {
        return bannerInfo;
    }

    public void setBannerInfo(BannerInfo bannerInfo) {
        this.bannerInfo = bannerInfo;
    }

    public List getTips() {
        return tips;
    }

    public void setTips(List tips) {
        this.tips = tips;
    }
}
