package com.beltetor.solo.dto;

import java.io.Serializable;

public class OAuthUserResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private long userId;
    private String OAuth2AccessToken;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getOAuth2AccessToken() {
        return OAuth2AccessToken;
    }

    public void setOAuth2AccessToken(String OAuth2AccessToken) {
        this.OAuth2AccessToken = OAuth2AccessToken;
    }
}
