/*
 * Event recording a message position plus a user id, nickname and content for reporting.
 */
package com.beltetor.chatview.view.chatroom.events;

public class MessageLongPressEvent {
 public int position;

    public long reportUserId;
    public String reportUserNick;
    public String reportContent;
}
