package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.List;

public class RecommendPostsResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<PostsContentResponse> postsShotcut;
    private UserOutlineResponse user;
    private PostsInfoResponse postsInfoResponse;
    private String traceId;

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

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }
}
