/*
 * Contract for sending into a conversation, either text or a file given by local path, with the
 * outcome reported through IMCallBack.
 */
package com.beltetor.imlibrary.im.base;

import com.beltetor.imlibrary.im.dto.IMConversation;
import com.beltetor.imlibrary.im.listener.IMCallBack;

public interface IIMMsgManager {

    /**
     * 发送文本消息
     */
    void sendTxtMsg(IMConversation imConversation, String msg, IMCallBack callBack);

    /**
     * 发送文件
     */
    void sendFileMsg(IMConversation imConversation, String filePath, IMCallBack callBack);
}
