package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.List;

public class PostCommentRequest extends CommentRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long fatherId;
    private List<Long> musicIds;
    private List<String> pics;
    private List<Long> postsIds;
    private String replyUser;

public PostCommentRequest() {
}

public PostCommentRequest(String comment) {
    super(comment);
}

    public Long getFatherId() {
        return fatherId;
    }

    public void setFatherId(Long fatherId) {
        this.fatherId = fatherId;
    }

    public List<Long> getMusicIds() {
        return musicIds;
    }

    public void setMusicIds(List<Long> musicIds) {
        this.musicIds = musicIds;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public List<Long> getPostsIds() {
        return postsIds;
    }

    public void setPostsIds(List<Long> postsIds) {
        this.postsIds = postsIds;
    }

    public String getReplyUser() {
        return replyUser;
    }

    public void setReplyUser(String replyUser) {
        this.replyUser = replyUser;
    }
}
