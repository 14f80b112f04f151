package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 分享图上的用户信息
 */
public class UserShareResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String userNick;
    private String iconPath;

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }
}
