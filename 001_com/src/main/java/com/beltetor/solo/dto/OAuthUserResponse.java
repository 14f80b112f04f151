package com.beltetor.solo.dto;

import com.beltetor.partner.user.dto.OAuthUserResponse.OAuth2AccessToken;

import java.io.Serializable;

public class OAuthUserResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private long userId;
    private OAuth2AccessToken oAuth2AccessToken;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public OAuth2AccessToken getOAuth2AccessToken() {
        return oAuth2AccessToken;
    }

    public void setOAuth2AccessToken(OAuth2AccessToken oAuth2AccessToken) {
        this.oAuth2AccessToken = oAuth2AccessToken;
    }
}
