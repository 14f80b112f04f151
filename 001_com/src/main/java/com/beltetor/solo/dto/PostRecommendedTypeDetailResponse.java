package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.List;

public class PostRecommendedTypeDetailResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<PostWaterfallResponse> postsWaterfallResponseList;
    private UserOutlineResponse user;
    private ColumnCounter columnCounter;
    private PostsExtendTypeResponse postsExtendTypeResponse;

    public List<PostWaterfallResponse> getPostsWaterfallResponseList() {
        return postsWaterfallResponseList;
    }

    public void setPostsWaterfallResponseList(List<PostWaterfallResponse> postsWaterfallResponseList) {
        this.postsWaterfallResponseList = postsWaterfallResponseList;
    }

    public UserOutlineResponse getUser() {
        return user;
    }

    public void setUser(UserOutlineResponse user) {
        this.user = user;
    }

    public ColumnCounter getColumnCounter() {
        return columnCounter;
    }

    public void setColumnCounter(ColumnCounter columnCounter) {
        this.columnCounter = columnCounter;
    }

    public PostsExtendTypeResponse getPostsExtendTypeResponse() {
        return postsExtendTypeResponse;
    }

    public void setPostsExtendTypeResponse(PostsExtendTypeResponse postsExtendTypeResponse) {
        this.postsExtendTypeResponse = postsExtendTypeResponse;
    }
}
