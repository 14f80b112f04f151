package com.beltetor.solo.dto;

import java.io.Serializable;

public class RecommendPostsResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String postsShotcut;
    private UserOutlineResponse user;
    private PostsInfoResponse postsInfoResponse;
    private Long traceId;

    public String getPostsShotcut() {
        return postsShotcut;
    }

    public void setPostsShotcut(String postsShotcut) {
        this.postsShotcut = postsShotcut;
    }

    public UserOutlineResponse getUser() {
        return user;
    }

    public void setUser(UserOutlineResponse user) {
        this.user = user;
    }

    public PostsInfoResponse getPostsInfoResponse() {
        return postsInfoResponse;
    }

    public void setPostsInfoResponse(PostsInfoResponse postsInfoResponse) {
        this.postsInfoResponse = postsInfoResponse;
    }

    public Long getTraceId() {
        return traceId;
    }

    public void setTraceId(Long traceId) {
        this.traceId = traceId;
    }
}
