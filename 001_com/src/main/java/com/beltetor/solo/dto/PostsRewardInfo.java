package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.List;

public class PostsRewardInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long postId;
    private List<UserOutlineResponse> topUserList;
    private Money totalAmount;
    private Long totalRewardUserCount;
    private Long userId;

    public Long getPostId() {
        return postId;
    }

    public void setPostId(Long postId) {
        this.postId = postId;
    }

    public List<UserOutlineResponse> getTopUserList() {
        return topUserList;
    }

    public void setTopUserList(List<UserOutlineResponse> topUserList) {
        this.topUserList = topUserList;
    }

    public Money getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Money totalAmount) {
        this.totalAmount = totalAmount;
    }

    public Long getTotalRewardUserCount() {
        return totalRewardUserCount;
    }

    public void setTotalRewardUserCount(Long totalRewardUserCount) {
        this.totalRewardUserCount = totalRewardUserCount;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
