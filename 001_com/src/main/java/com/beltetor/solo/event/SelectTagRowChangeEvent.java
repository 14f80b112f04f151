package com.beltetor.solo.event;

/**
 * 选中的版块改变
 */
public class SelectTagRowChangeEvent {
    private String contentName;

    public SelectTagRowChangeEvent(String contentName) {
        this.contentName = contentName;
    }

    public String getContentName() {
        return contentName;
    }
}
