package com.beltetor.solo.live.models.http;

import java.io.Serializable;

public class TeacherLevelResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer iconNumber;
    private String iconPath;

    public Integer getIconNumber() {
        return iconNumber;
    }

    public void setIconNumber(Integer iconNumber) {
        this.iconNumber = iconNumber;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }
}
