package com.beltetor.solo.dto;

import java.io.Serializable;

public class LevelConfResponse extends LevelConfBaseResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String iconPath;
    private String stepColor;
    private String typeName;

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getStepColor() {
        return stepColor;
    }

    public void setStepColor(String stepColor) {
        this.stepColor = stepColor;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
