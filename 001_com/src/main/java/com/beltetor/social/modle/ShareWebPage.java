package com.beltetor.social.modle;

/**
 * description: 该类封装了要分享的网页
 */
public class ShareWebPage {
    private String title;
    private String description;
    private String linkUrl;
    private ShareImage drawable;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public ShareImage getDrawable() {
        return drawable;
    }

    public void setDrawable(ShareImage drawable) {
        this.drawable = drawable;
    }
}
