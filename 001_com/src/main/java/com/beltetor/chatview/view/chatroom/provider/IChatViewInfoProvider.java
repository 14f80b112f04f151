/*
 * Host-supplied chat room account settings plus the current user's id, nickname, avatar and badge.
 */
package com.beltetor.chatview.view.chatroom.provider;

/**
 * 聊天室IM需要的应用信息实现
 */
public interface IChatViewInfoProvider {
    String getChatRoomAccountType();

    int getChatRoomAppId();

    long getMyUserId();

    String getMyUserNick();

    String getMyUserIcon();

    String getMyUserVIcon();

}
