package com.beltetor.solo.dto;

import java.io.Serializable;

public class UserIconResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String iconPath;

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }
}
