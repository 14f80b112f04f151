package com.beltetor.solo.event;

/**
 * 请求弹出登录框; type 标明发起请求的页面
 */
public class NeedLoginPopupRequestEvent {
    private int type;

    public NeedLoginPopupRequestEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
