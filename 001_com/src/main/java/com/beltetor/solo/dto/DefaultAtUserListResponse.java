package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.ArrayList;

public class DefaultAtUserListResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private ArrayList followingUserList;
    private Long followingUserTotalCount;
    private ArrayList latestAtUserList;

    public ArrayList getFollowingUserList() {
        return followingUserList;
    }

    public void setFollowingUserList(ArrayList followingUserList) {
        this.followingUserList = followingUserList;
    }

    public Long getFollowingUserTotalCount() {
        return followingUserTotalCount;
    }

    public void setFollowingUserTotalCount(Long followingUserTotalCount) {
        this.followingUserTotalCount = followingUserTotalCount;
    }

    public ArrayList getLatestAtUserList() {
        return latestAtUserList;
    }

    public void setLatestAtUserList(ArrayList latestAtUserList) {
        this.latestAtUserList = latestAtUserList;
    }
}
