package com.beltetor.solo.quick_know.dto;

import java.io.Serializable;
import java.util.List;

public class QuickKnowResourceInfoResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String buttonLink;
    private String buttonIcon;
    private String buttonTitle;
    private String buttonDes;
    private String path;
    private QuickKnowResourceResponse recommendQuickKnowResourceResponse;

    public String getButtonLink() {
        return buttonLink;
    }

    public void setButtonLink(String buttonLink) {
        this.buttonLink = buttonLink;
    }

    public String getButtonIcon() {
        return buttonIcon;
    }

    public void setButtonIcon(String buttonIcon) {
        this.buttonIcon = buttonIcon;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public void setButtonTitle(String buttonTitle) {
        this.buttonTitle = buttonTitle;
    }

    public String getButtonDes() {
        return buttonDes;
    }

    public void setButtonDes(String buttonDes) {
        this.buttonDes = buttonDes;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public QuickKnowResourceResponse getRecommendQuickKnowResourceResponse() {
        return recommendQuickKnowResourceResponse;
    }

    public void setRecommendQuickKnowResourceResponse(QuickKnowResourceResponse recommendQuickKnowResourceResponse) {
        this.recommendQuickKnowResourceResponse = recommendQuickKnowResourceResponse;
    }
}
