package com.beltetor.imlibrary.chat_room.event;

/**
 * 点击了一个表情，emojiIndex 为它在 EmojiUtil.getEmojiData() 中的位置
 */
public class EmojiEvent {
    private final int emojiIndex;

    public EmojiEvent(int emojiIndex) {
        this.emojiIndex = emojiIndex;
    }

    public int getEmojiIndex() {
        return emojiIndex;
    }
}
