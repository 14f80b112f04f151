package com.beltetor.solo.event;

/**
 * 切换到标题为 tabTitle 的搜索页签
 */
public class ShowSearchTabEvent {
    private String tabTitle;

    public ShowSearchTabEvent(String tabTitle) {
        this.tabTitle = tabTitle;
    }

    public String getTabTitle() {
        return tabTitle;
    }
}
