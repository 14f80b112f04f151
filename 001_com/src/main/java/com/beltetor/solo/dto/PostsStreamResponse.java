package com.beltetor.solo.dto;

import java.io.Serializable;

public class PostsStreamResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer postsId;

    public Integer getPostsId() {
        return postsId;
    }

    public void setPostsId(Integer postsId) {
        this.postsId = postsId;
    }
}
