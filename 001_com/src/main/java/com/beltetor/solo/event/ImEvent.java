package com.beltetor.solo.event;

/**
 * 即时通讯状态事件
 */
public class ImEvent {
    public int type;

    public ImEvent(int type) {
        this.type = type;
    }
}
