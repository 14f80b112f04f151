package com.beltetor.partner.user.dto;

import java.io.Serializable;

/**
 * 登录接口返回：用户 id、OAuth2 令牌和云信登录密码。
 */
public class OAuthUserResponse implements Serializable {

    private long userId;
    private OAuth2AccessToken oAuth2AccessToken;
    private String imPassword;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public OAuth2AccessToken getoAuth2AccessToken() {
        return oAuth2AccessToken;
    }

    public void setoAuth2AccessToken(OAuth2AccessToken oAuth2AccessToken) {
        this.oAuth2AccessToken = oAuth2AccessToken;
    }

    public String getImPassword() {
        return imPassword;
    }

    public void setImPassword(String imPassword) {
        this.imPassword = imPassword;
    }

    /**
     * OAuth2 令牌，请求头里带 access_token。
     */
    public static class OAuth2AccessToken implements Serializable {
        private String access_token;
        private String refresh_token;
        private Long expires_in;

        public String getAccess_token() {
            return access_token;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public String getRefresh_token() {
            return refresh_token;
        }

        public void setRefresh_token(String refresh_token) {
            this.refresh_token = refresh_token;
        }

        public Long getExpires_in() {
            return expires_in;
        }

        public void setExpires_in(Long expires_in) {
            this.expires_in = expires_in;
        }
    }
}
