/*
 * Extends ReferenceResource with details of a referenced post: title, cover, author nick and id,
 * and a praise count that isSupport adjusts locally. The attached training chapter is excluded
 * from fastjson output.
 */
package com.beltetor.solo.dto;

import com.alibaba.fastjson.annotation.JSONField;

public class TrainingPostsReferenceResponse extends ReferenceResource {
    private String postsTitle;
    private String postsCover;
    private String userNick;
    private Long userId;
    private Long praiseCount;
    //训练引用贴时使用的参数，实际需求中勿用
    private TrainingChapterResponse trainingChapterResponse;

    @JSONField(serialize = false)
    public TrainingChapterResponse getTrainingChapterResponse() {
        return trainingChapterResponse;
    }

    @JSONField(serialize = false)
    public void setTrainingChapterResponse(TrainingChapterResponse trainingChapterResponse) {
        this.trainingChapterResponse = trainingChapterResponse;
    }

    public String getPostsTitle() {
        return postsTitle;
    }

    public void setPostsTitle(String postsTitle) {
        this.postsTitle = postsTitle;
    }

    public String getPostsCover() {
        return postsCover;
    }

    public void setPostsCover(String postsCover) {
        this.postsCover = postsCover;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(Long praiseCount) {
        this.praiseCount = praiseCount;
    }

    @JSONField(serialize = false)
    public void isSupport(boolean isSupport){
        if(isSupport){
            praiseCount = praiseCount + 1;
        }else{
            praiseCount = Math.max(praiseCount-1,0);
        }
    }
}
