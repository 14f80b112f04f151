package com.beltetor.solo.dto;

import java.io.Serializable;

public class OAuthUserResponseV1 extends OAuthUserResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private UserInfo userInfo;
    private boolean hasPw;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public boolean isHasPw() {
        return hasPw;
    }

    public void setHasPw(boolean hasPw) {
        this.hasPw = hasPw;
    }
}
