package com.beltetor.solo.dto;

import java.io.Serializable;

public class RewardOrder implements Serializable {
    private static final long serialVersionUID = 1L;

    private String text;
    private String icon;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
