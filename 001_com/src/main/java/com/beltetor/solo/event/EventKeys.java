package com.beltetor.solo.event;

import com.beltetor.library.analyze.Event;

/**
 * 打点事件的键
 */
public class EventKeys {
    public static final Event PRIVATE_CHAT = new Event("PRIVATE_CHAT", "私聊");
}
