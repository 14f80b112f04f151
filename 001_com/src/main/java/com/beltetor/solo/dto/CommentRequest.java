package com.beltetor.solo.dto;

import java.io.Serializable;

public class CommentRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    private String comment;

    public CommentRequest() {
    }

    public CommentRequest(String comment) {
        this.comment = comment;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
