package com.beltetor.solo.utils;

import java.io.Serializable;

/**
 * 文字里被 @ 的用户. 在正文里写作 "{at:用户id,昵称}", toString 给出花括号里冒号后的部分.
 */
public class AtUser implements Serializable {
    public long userId;
    public CharSequence userNick;

    public AtUser() {
    }

    public AtUser(long userId, CharSequence userNick) {
        this.userId = userId;
        this.userNick = userNick;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserNick() {
        return userNick == null ? null : userNick.toString();
    }

    public void setUserNick(CharSequence userNick) {
        this.userNick = userNick;
    }

    @Override
    public String toString() {
        return userId + "," + userNick;
    }
}
