package com.beltetor.imlibrary.chat_room;

import android.view.View;

/**
 * Events of the chat room screen that its host handles
 */
public interface OnChatRoomListener {

    /**
     * 预览聊天图片
     */
    void preview(String imageUrl);

    void clickOtherAvatar();

    void clickSelfAvatar();

    /**
     * IM 未登录，聊天室不可用
     */
    void notLogin();

    void clickMenu(View v);
}
