package com.beltetor.solo.dto;

import java.io.Serializable;

public class UserIconResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String iconPath;
    private String userNick;
    private Long userId;

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
