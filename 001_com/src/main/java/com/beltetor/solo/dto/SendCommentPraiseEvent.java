package com.beltetor.solo.dto;

import java.io.Serializable;

public class SendCommentPraiseEvent implements Serializable {
    private static final long serialVersionUID = 1L;

    public boolean isPraise;
    public long opusCommentId;
    public Long postId;

    public SendCommentPraiseEvent() {
    }

    public SendCommentPraiseEvent(long opusCommentId, Long postId, boolean isPraise) {
        this.opusCommentId = opusCommentId;
        this.postId = postId;
        this.isPraise = isPraise;
    }
}
