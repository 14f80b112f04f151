package com.beltetor.solo.dto;

import com.beltetor.solo.utils.AtUser;
import java.io.Serializable;
import java.util.List;

public class PostCommentRequest extends CommentRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long fatherId;
    private List<String> musicIds;
    private List<String> pics;
    private List<String> postsIds;
    private AtUser replyUser;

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

    public List<String> getMusicIds() {
        return musicIds;
    }

    public void setMusicIds(List<String> musicIds) {
        this.musicIds = musicIds;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public List<String> getPostsIds() {
        return postsIds;
    }

    public void setPostsIds(List<String> postsIds) {
        this.postsIds = postsIds;
    }

    public AtUser getReplyUser() {
        return replyUser;
    }

    public void setReplyUser(AtUser replyUser) {
        this.replyUser = replyUser;
    }
}
