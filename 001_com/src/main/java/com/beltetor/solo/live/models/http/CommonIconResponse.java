package com.beltetor.solo.live.models.http;

import java.io.Serializable;

public class CommonIconResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String linkPath;
    private String icon;

    public String getLinkPath() {
        return linkPath;
    }

    public void setLinkPath(String linkPath) {
        this.linkPath = linkPath;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
