// Stand-in for the NetEase NIM SDK (IM, chat room, AVChat): only the members the app uses; messages travel in-process.
package com.netease.nimlib.sdk.chatroom.model;

import java.io.Serializable;

public class ChatRoomKickOutEvent implements Serializable {

    public enum ChatRoomKickOutReason {
        CHAT_ROOM_INVALID,
        KICK_OUT_BY_MANAGER
    }

    private final String roomId;
    private final ChatRoomKickOutReason reason;

    public ChatRoomKickOutEvent(String roomId, ChatRoomKickOutReason reason) {
        this.roomId = roomId;
        this.reason = reason;
    }

    public String getRoomId() {
        return roomId;
    }

    public ChatRoomKickOutReason getReason() {
        return reason;
    }
}
