package com.beltetor.solo.view.welcome;

/**
 * 通知主页切换到指定的页(tab), 0为第一页
 */
public class SwitchPageEvent {

    private int index;

    public SwitchPageEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
