package com.beltetor.solo.event;

/**
 * 新通知消息, msgType 为消息类型
 */
public class NotificationMsgEvent {
    private int msgType;

    public NotificationMsgEvent(int msgType) {
        this.msgType = msgType;
    }

    public int getMsgType() {
        return msgType;
    }
}
