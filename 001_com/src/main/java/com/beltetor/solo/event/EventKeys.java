package com.beltetor.solo.event;

/**
 * 打点事件的键
 */
public class EventKeys {
    public static final String PRIVATE_CHAT = "PRIVATE_CHAT";
}
