package com.beltetor.solo.event;

/**
 * 发布页选择的标签文字
 */
public class NewTagCreateEvent {
    private String context;

    public NewTagCreateEvent(String context) {
        this.context = context;
    }

    public String getContext() {
        return context;
    }
}
