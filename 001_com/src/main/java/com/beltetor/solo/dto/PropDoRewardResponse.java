package com.beltetor.solo.dto;

import java.io.Serializable;

public class PropDoRewardResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private PostCommentResponse postsCommentResponse;

    public PostCommentResponse getPostsCommentResponse() {
        return postsCommentResponse;
    }

    public void setPostsCommentResponse(PostCommentResponse postsCommentResponse) {
        this.postsCommentResponse = postsCommentResponse;
    }
}
