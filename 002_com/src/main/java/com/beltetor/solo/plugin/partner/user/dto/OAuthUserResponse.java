package com.beltetor.solo.plugin.partner.user.dto;

import java.io.Serializable;

/**
 * 登录/注册后服务端返回的授权信息；UserSession 以 JSON 缓存。
 */
public class OAuthUserResponse implements Serializable {
    private long userId;
    /**
     * 云信登录密码
     */
    private String imPassword;
    private OAuth2AccessToken oAuth2AccessToken;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getImPassword() {
        return imPassword;
    }

    public void setImPassword(String imPassword) {
        this.imPassword = imPassword;
    }

    public OAuth2AccessToken getoAuth2AccessToken() {
        return oAuth2AccessToken;
    }

    public void setoAuth2AccessToken(OAuth2AccessToken oAuth2AccessToken) {
        this.oAuth2AccessToken = oAuth2AccessToken;
    }

    /**
     * OAuth2 令牌
     */
    public static class OAuth2AccessToken implements Serializable {
        private String access_token;
        private String refresh_token;
        private long expires_in;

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

        public long getExpires_in() {
            return expires_in;
        }

        public void setExpires_in(long expires_in) {
            this.expires_in = expires_in;
        }
    }
}
