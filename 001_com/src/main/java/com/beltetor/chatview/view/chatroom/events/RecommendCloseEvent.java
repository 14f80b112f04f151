/*
 * Event pairing a recommendation message with its item position, both held as public fields.
 */
package com.beltetor.chatview.view.chatroom.events;

import com.beltetor.chatview.view.chatroom.bean.message.RecommendMessage;

public class RecommendCloseEvent {
    public static final String TAG = RecommendCloseEvent.class.getSimpleName();

    public int recommendItemPostion;

    public RecommendMessage recommendMessage;
}
