package com.beltetor.solo.view.discover.dto;

import java.io.Serializable;

public class TeacherThemeBasicResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String bannerPic;
    private String linkPath;
    private String title;

    public String getBannerPic() {
        return bannerPic;
    }

    public void setBannerPic(String bannerPic) {
        this.bannerPic = bannerPic;
    }

    public String getLinkPath() {
        return linkPath;
    }

    public void setLinkPath(String linkPath) {
        this.linkPath = linkPath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
