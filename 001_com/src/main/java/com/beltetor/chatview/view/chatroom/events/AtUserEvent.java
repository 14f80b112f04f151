/*
 * Event holding a user's id and nickname as public fields.
 */
package com.beltetor.chatview.view.chatroom.events;

public class AtUserEvent {
 public long userId;
    public String userNick;

}
