/*
 * Carries nothing; the type by itself tells receivers what happened.
 */
package com.beltetor.solo.event;

/**
 * 更新未读消息数字显示
 */
public class EventUpdateUnReadRedDot {
    public EventUpdateUnReadRedDot() {
    }
}
