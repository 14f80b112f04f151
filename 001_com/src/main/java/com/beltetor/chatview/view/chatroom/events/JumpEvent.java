/*
 * Event carrying only a user id, set in the constructor.
 */
package com.beltetor.chatview.view.chatroom.events;

public class JumpEvent {
    public long userId;

    public JumpEvent(long userId) {
        this.userId = userId;
    }
}
