package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.ArrayList;

public class DefaultAtUserListResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private ArrayList<UserOutlineResponse> followingUserList;
    private Long followingUserTotalCount;
    private ArrayList<UserOutlineResponse> latestAtUserList;

    public ArrayList<UserOutlineResponse> getFollowingUserList() {
        return followingUserList;
    }

    public void setFollowingUserList(ArrayList<UserOutlineResponse> followingUserList) {
        this.followingUserList = followingUserList;
    }

    public Long getFollowingUserTotalCount() {
        return followingUserTotalCount;
    }

    public void setFollowingUserTotalCount(Long followingUserTotalCount) {
        this.followingUserTotalCount = followingUserTotalCount;
    }

    public ArrayList<UserOutlineResponse> getLatestAtUserList() {
        return latestAtUserList;
    }

    public void setLatestAtUserList(ArrayList<UserOutlineResponse> latestAtUserList) {
        this.latestAtUserList = latestAtUserList;
    }
}
