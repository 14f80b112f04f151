package com.beltetor.solo.event;

/**
 * operate is a bare int, and this class defines no codes for it.
 */
public class UserFocusChangeEvent {
    public long userId;
    public int operate;

    public UserFocusChangeEvent(long userId, int operate) {
        this.userId = userId;
        this.operate = operate;
    }
}
