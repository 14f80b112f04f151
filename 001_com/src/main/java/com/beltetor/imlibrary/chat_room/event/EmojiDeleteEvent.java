package com.beltetor.imlibrary.chat_room.event;

/**
 * 点击表情面板的删除键
 */
public class EmojiDeleteEvent {
}
