/*
 * Carries an unread count in a public field that starts at 0.
 */
package com.beltetor.solo.event;

/**
 *
 * 更新关注页面未读数
 */
public class FocusUnreadCountEvent {
    public long unreadFocusCount = 0;


    public FocusUnreadCountEvent() {
    }

}
