package com.beltetor.solo.dto;

import com.alibaba.fastjson.annotation.JSONField;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PostCommentResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private PostCommentResponse fatherPostsComment;
    private Long userId;
    private boolean isPraise;
    private ArrayList<PostMiniInfoResponse> relationPosts;
    private String userNick;
    private String comment;
    private ArrayList<MusicMiniInfoResponse> relationMusic;
    private ArrayList<String> relationPics;
    private long postsId;
    private Long praiseCount;
    private UserOutlineResponse user;
    private boolean needColor;
    private PostMiniInfoResponse thisPosts;
    private Date gmtCreate;
    private List<GiftInfoResponse> relationGift;
    private Date gmtModified;

    @JSONField(serialize = false)
    public void isSupport(boolean isSupport) {
        this.isPraise = isSupport;
        praiseCount = isSupport ? praiseCount + 1 : praiseCount - 1;
        if (praiseCount < 0) {
            praiseCount = 0L;
            isPraise = false;
        }
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public PostCommentResponse getFatherPostsComment() {
        return fatherPostsComment;
    }

    public void setFatherPostsComment(PostCommentResponse fatherPostsComment) {
        this.fatherPostsComment = fatherPostsComment;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public boolean getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(boolean isPraise) {
        this.isPraise = isPraise;
    }

    public ArrayList<PostMiniInfoResponse> getRelationPosts() {
        return relationPosts;
    }

    public void setRelationPosts(ArrayList<PostMiniInfoResponse> relationPosts) {
        this.relationPosts = relationPosts;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public ArrayList<MusicMiniInfoResponse> getRelationMusic() {
        return relationMusic;
    }

    public void setRelationMusic(ArrayList<MusicMiniInfoResponse> relationMusic) {
        this.relationMusic = relationMusic;
    }

    public ArrayList<String> getRelationPics() {
        return relationPics;
    }

    public void setRelationPics(ArrayList<String> relationPics) {
        this.relationPics = relationPics;
    }

    public long getPostsId() {
        return postsId;
    }

    public void setPostsId(long postsId) {
        this.postsId = postsId;
    }

    public Long getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(Long praiseCount) {
        this.praiseCount = praiseCount;
    }

    public UserOutlineResponse getUser() {
        return user;
    }

    public void setUser(UserOutlineResponse user) {
        this.user = user;
    }

    public boolean isNeedColor() {
        return needColor;
    }

    public void setNeedColor(boolean needColor) {
        this.needColor = needColor;
    }

    public PostMiniInfoResponse getThisPosts() {
        return thisPosts;
    }

    public void setThisPosts(PostMiniInfoResponse thisPosts) {
        this.thisPosts = thisPosts;
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public List<GiftInfoResponse> getRelationGift() {
        return relationGift;
    }

    public void setRelationGift(List<GiftInfoResponse> relationGift) {
        this.relationGift = relationGift;
    }

    public Date getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(Date gmtModified) {
        this.gmtModified = gmtModified;
    }
}
