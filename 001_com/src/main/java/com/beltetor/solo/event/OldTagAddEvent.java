package com.beltetor.solo.event;

/**
 * 发布页选择的标签文字
 */
public class OldTagAddEvent {
    private String context;

    public OldTagAddEvent(String context) {
        this.context = context;
    }

    public String getContext() {
        return context;
    }
}
