package com.beltetor.solo.dto;

import java.io.Serializable;

public class SearchUserListResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private SearchDetailsResponse allUsers;
    private SearchDetailsResponse recommendUsers;

    public SearchDetailsResponse getAllUsers() {
        return allUsers;
    }

    public void setAllUsers(SearchDetailsResponse allUsers) {
        this.allUsers = allUsers;
    }

    public SearchDetailsResponse getRecommendUsers() {
        return recommendUsers;
    }

    public void setRecommendUsers(SearchDetailsResponse recommendUsers) {
        this.recommendUsers = recommendUsers;
    }
}
