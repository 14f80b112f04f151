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

    public ShareWebPage setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public ShareWebPage setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public ShareWebPage setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
        return this;
    }

    public ShareImage getDrawable() {
        return drawable;
    }

    public ShareWebPage setDrawable(ShareImage drawable) {
        this.drawable = drawable;
        return this;
    }
}
