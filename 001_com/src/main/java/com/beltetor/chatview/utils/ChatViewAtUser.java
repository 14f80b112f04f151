package com.beltetor.chatview.utils;

/**
 * 消息中 @ 到的用户，原文格式 @{uid:10001,nick:昵称}
 */
public class ChatViewAtUser {
    public long userId;
    public String userNick;

    public ChatViewAtUser(long userId, String userNick) {
        this.userId = userId;
        this.userNick = userNick;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserNick() {
        return userNick;
    }
}
