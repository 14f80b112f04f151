package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.List;

public class RecommendPostsResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<PostsContentResponse> postsShotcut;
    private UserOutlineResponse user;
    private PostsInfoResponse postsInfoResponse;
    private Long traceId;

    public List<PostsContentResponse> getPostsShotcut() {
        return postsShotcut;
    }

    public void setPostsShotcut(List<PostsContentResponse> postsShotcut) {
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
