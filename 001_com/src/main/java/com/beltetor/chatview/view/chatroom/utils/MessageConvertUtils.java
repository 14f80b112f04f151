/*
 * Builds a TextMessage from a custom group message by copying its text, chapter fields, timestamp,
 * status and sender fields.
 */
package com.beltetor.chatview.view.chatroom.utils;

import com.beltetor.chatview.view.chatroom.bean.message.CustomMessage;
import com.beltetor.chatview.view.chatroom.bean.message.TextMessage;

public class MessageConvertUtils {

    /**
     * A null customMessage throws NullPointerException at the first payload lookup.
     */
    public static TextMessage toTextMessage(CustomMessage customMessage) {
        TextMessage textMessage = new TextMessage();
        String content = customMessage.getString(MessageConstants.GROUP_CUSTOM_TEXT_CONTENT);
        long chatperId = customMessage.getLong(MessageConstants.GROUP_CUSTOM_TEXT_CHAPTER_ID);
        String chapterName = customMessage.getString(MessageConstants.GROUP_CUSTOM_TEXT_CHAPTER_NAME);

        textMessage.setContent(content);
        textMessage.setChapterId(chatperId);
        textMessage.setChapterName(chapterName);


        // Integer division by 1000 drops the remainder; for example, a stored 1234567 becomes
        // 1234.
        textMessage.setTimeStamp(customMessage.getTimeStamp() / 1000);
        textMessage.setStatus(customMessage.getStatus());

        textMessage.setUserId(customMessage.getUserId());
        textMessage.setUserName(customMessage.getUserName());
        textMessage.setUserIcon(customMessage.getUserIcon());
        textMessage.setUserV(customMessage.getUserV());
        return textMessage;
    }

}
