package com.beltetor.solo.event;

/**
 * 搜索结果被点击, data 为点击的条目数据
 */
public class SearchClickEvent {
    private Object data;

    public SearchClickEvent(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
