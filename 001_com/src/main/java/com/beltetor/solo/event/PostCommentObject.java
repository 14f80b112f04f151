package com.beltetor.solo.event;

import com.beltetor.solo.dto.PostCommentResponse;
import com.beltetor.solo.utils.AtUser;

/**
 * Carries a comment id and an at-user. The constructor does not set postCommentResponse, so it
 * stays null until setPostCommentResponse is called.
 */
public class PostCommentObject {
    public AtUser atUser;
    public long comentId;

    private PostCommentResponse postCommentResponse;

    public PostCommentResponse getPostCommentResponse() {
        return postCommentResponse;
    }

    public void setPostCommentResponse(PostCommentResponse postCommentResponse) {
        this.postCommentResponse = postCommentResponse;
    }

    public PostCommentObject(long comentId, AtUser atUser) {
        this.atUser = atUser;
        this.comentId = comentId;
    }
}
