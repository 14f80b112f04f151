package com.beltetor.solo.live.widget;

/**
 * 筛选抽屉中一个选项：选项 id 和显示的文字
 */
public class DrawerSelectorData {
    private Long id;
    private String content;

    public DrawerSelectorData(Long id, String content) {
        this.id = id;
        this.content = content;
    }

    public Long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
