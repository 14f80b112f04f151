package com.beltetor.chatview.view.chatroom.events;

/**
 * 聊天室事件。type 16 登录（result 17 成功，18 失败）；type 32 进入聊天室（result 33 成功，34 失败）
 */
public class ChatRoomEvent {
    private String roomId;
    private int type;
    private int result;

    public ChatRoomEvent(String roomId, int type, int result) {
        this.roomId = roomId;
        this.type = type;
        this.result = result;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getType() {
        return type;
    }

    public int getResult() {
        return result;
    }
}
