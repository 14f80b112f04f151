package com.beltetor.solo.dto;

import java.io.Serializable;

public class LevelConfBaseResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String linkType;
    private String maskImage;
    private String maskBtn;
    private String maskText;
    private String stepName;

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getMaskImage() {
        return maskImage;
    }

    public void setMaskImage(String maskImage) {
        this.maskImage = maskImage;
    }

    public String getMaskBtn() {
        return maskBtn;
    }

    public void setMaskBtn(String maskBtn) {
        this.maskBtn = maskBtn;
    }

    public String getMaskText() {
        return maskText;
    }

    public void setMaskText(String maskText) {
        this.maskText = maskText;
    }

    public String getStepName() {
        return stepName;
    }

    public void setStepName(String stepName) {
        this.stepName = stepName;
    }
}
