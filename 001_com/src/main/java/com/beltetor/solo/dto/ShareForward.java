package com.beltetor.solo.dto;

import java.io.Serializable;

public class ShareForward implements Serializable {
    private static final long serialVersionUID = 1L;

    private String shareLink;
    private String contentType;
    private String sharePic;
    private String shareText;
    private String shareTitle;
    private String notifyContent;
    private String shareForward;

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getSharePic() {
        return sharePic;
    }

    public void setSharePic(String sharePic) {
        this.sharePic = sharePic;
    }

    public String getShareText() {
        return shareText;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getNotifyContent() {
        return notifyContent;
    }

    public void setNotifyContent(String notifyContent) {
        this.notifyContent = notifyContent;
    }

    public String getShareForward() {
        return shareForward;
    }

    public void setShareForward(String shareForward) {
        this.shareForward = shareForward;
    }
}
