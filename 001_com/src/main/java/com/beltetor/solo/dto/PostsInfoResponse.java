package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PostsInfoResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private PostsCounter postsCounter;
    private Long postsId;
    private String postsTitle;
    private ArrayList<PostsContentResponse> postsContents;
    private String recommendCover;
    private PostsRewardInfo postsRewardInfo;
    private Date gmtCreate;
    private Integer postsType;
    private Date gmtModified;
    private LocalPostInfo localPostInfo;
    private List<ForumInfoResponse> subForumResponses;
    private List<IdNamePair> subForums;
    private List<ForumInfoResponse> forumResponses;
    private List<IdNamePair> forums;
    private boolean feedbackPost;
    private boolean isPrivate;
    private Integer status;
    private List<PostsContentResponse> allPictureContent;
    private Integer coverType;
    private Integer isDelete;
    private Integer isFeatured;
    private boolean top;

    /**
     * 是否精华帖: isFeatured 为 1
     */
    public boolean isFeatured() {
        return isFeatured != null && isFeatured == 1;
    }

    public PostsCounter getPostsCounter() {
        return postsCounter;
    }

    public void setPostsCounter(PostsCounter postsCounter) {
        this.postsCounter = postsCounter;
    }

    public Long getPostsId() {
        return postsId;
    }

    public void setPostsId(Long postsId) {
        this.postsId = postsId;
    }

    public String getPostsTitle() {
        return postsTitle;
    }

    public void setPostsTitle(String postsTitle) {
        this.postsTitle = postsTitle;
    }

    public ArrayList<PostsContentResponse> getPostsContents() {
        return postsContents;
    }

    public void setPostsContents(ArrayList<PostsContentResponse> postsContents) {
        this.postsContents = postsContents;
    }

    public String getRecommendCover() {
        return recommendCover;
    }

    public void setRecommendCover(String recommendCover) {
        this.recommendCover = recommendCover;
    }

    public PostsRewardInfo getPostsRewardInfo() {
        return postsRewardInfo;
    }

    public void setPostsRewardInfo(PostsRewardInfo postsRewardInfo) {
        this.postsRewardInfo = postsRewardInfo;
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public Integer getPostsType() {
        return postsType;
    }

    public void setPostsType(Integer postsType) {
        this.postsType = postsType;
    }

    public Date getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(Date gmtModified) {
        this.gmtModified = gmtModified;
    }

    public LocalPostInfo getLocalPostInfo() {
        return localPostInfo;
    }

    public void setLocalPostInfo(LocalPostInfo localPostInfo) {
        this.localPostInfo = localPostInfo;
    }

    public List<ForumInfoResponse> getSubForumResponses() {
        return subForumResponses;
    }

    public void setSubForumResponses(List<ForumInfoResponse> subForumResponses) {
        this.subForumResponses = subForumResponses;
    }

    public List<IdNamePair> getSubForums() {
        return subForums;
    }

    public void setSubForums(List<IdNamePair> subForums) {
        this.subForums = subForums;
    }

    public List<ForumInfoResponse> getForumResponses() {
        return forumResponses;
    }

    public void setForumResponses(List<ForumInfoResponse> forumResponses) {
        this.forumResponses = forumResponses;
    }

    public List<IdNamePair> getForums() {
        return forums;
    }

    public void setForums(List<IdNamePair> forums) {
        this.forums = forums;
    }

    public boolean isFeedbackPost() {
        return feedbackPost;
    }

    public void setFeedbackPost(boolean feedbackPost) {
        this.feedbackPost = feedbackPost;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public void setPrivate(boolean isPrivate) {
        this.isPrivate = isPrivate;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public List<PostsContentResponse> getAllPictureContent() {
        return allPictureContent;
    }

    public void setAllPictureContent(List<PostsContentResponse> allPictureContent) {
        this.allPictureContent = allPictureContent;
    }

    public Integer getCoverType() {
        return coverType;
    }

    public void setCoverType(Integer coverType) {
        this.coverType = coverType;
    }

    public Integer getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(Integer isDelete) {
        this.isDelete = isDelete;
    }

    public Integer getIsFeatured() {
        return isFeatured;
    }

    public void setIsFeatured(Integer isFeatured) {
        this.isFeatured = isFeatured;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }
}
