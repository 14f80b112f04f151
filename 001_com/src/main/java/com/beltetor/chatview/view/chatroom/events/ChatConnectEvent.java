/*
 * Event reporting a connection state with a result code and message.
 */
package com.beltetor.chatview.view.chatroom.events;

public class ChatConnectEvent {
    public int code;
    public String msg;
    public boolean connected;//连接状态
}
