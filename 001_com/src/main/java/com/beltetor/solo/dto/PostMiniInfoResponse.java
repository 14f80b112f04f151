package com.beltetor.solo.dto;

import java.io.Serializable;

public class PostMiniInfoResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long postsId;
    private String postsTitle;
    private String showCover;

    public Long getPostsId() {
        return postsId;
    }

    public void setPostsId(Long postsId) {
        this.postsId = postsId;
    }

    public String getPostsTitle() {
        return postsTitle;
    }

    public void setPostsTitle(String postsTitle) {
        this.postsTitle = postsTitle;
    }

    public String getShowCover() {
        return showCover;
    }

    public void setShowCover(String showCover) {
        this.showCover = showCover;
    }
}
