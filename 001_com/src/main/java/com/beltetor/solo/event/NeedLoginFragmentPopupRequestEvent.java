package com.beltetor.solo.event;

/**
 * 请求弹出登录框; popupSource 标明发起请求的页面
 */
public class NeedLoginFragmentPopupRequestEvent {
    private int popupSource;

    public NeedLoginFragmentPopupRequestEvent(int popupSource) {
        this.popupSource = popupSource;
    }

    public int getPopupSource() {
        return popupSource;
    }
}
