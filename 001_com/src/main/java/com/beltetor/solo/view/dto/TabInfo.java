package com.beltetor.solo.view.dto;

import java.io.Serializable;

public class TabInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String focusIcon;
    private String icon;
    private String title;
    private Integer type;

    public String getFocusIcon() {
        return focusIcon;
    }

    public void setFocusIcon(String focusIcon) {
        this.focusIcon = focusIcon;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
