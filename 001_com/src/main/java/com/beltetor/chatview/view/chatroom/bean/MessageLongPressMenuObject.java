/*
 * Holds a long-press event through a plain getter and setter, so it can be passed wherever Android
 * expects ContextMenuInfo.
 */
package com.beltetor.chatview.view.chatroom.bean;

import android.view.ContextMenu;

import com.beltetor.chatview.view.chatroom.events.MessageLongPressEvent;

public class MessageLongPressMenuObject implements ContextMenu.ContextMenuInfo {

    MessageLongPressEvent longPressContent;

    public MessageLongPressEvent getLongPressContent() {
        return longPressContent;
    }

    public void setLongPressContent(MessageLongPressEvent longPressContent) {
        this.longPressContent = longPressContent;
    }
}
