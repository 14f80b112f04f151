package com.beltetor.solo.push;

/**
 * 应用里使用的推送消息, 与推送库的 com.beltetor.push.PushMessage 是同一个类型
 */
public class PushMessage extends com.beltetor.push.PushMessage {

    public PushMessage(String title, String description, String originalContent) {
        super(title, description, originalContent);
    }
}
