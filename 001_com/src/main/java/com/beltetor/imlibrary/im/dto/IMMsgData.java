/*
 * Serializable envelope joining a sender, a conversation, the message content and an Integer
 * message type.
 */
package com.beltetor.imlibrary.im.dto;

import java.io.Serializable;

public class IMMsgData implements Serializable {
    public IMUserData sender;
    public IMConversation conversation;
    public IMMsgContent msgContent;
    public Integer msgType;

    /**
     * 判断是否是自己发送的
     */
    public boolean isSelf(Long selfUserId) {
        boolean isMine = false;
        if(selfUserId == null) {
            return false;
        }

        // The numeric id is compared as a decimal string, so 42L matches a sender userId of "42".
        if(String.valueOf(selfUserId).equals(sender.userId)) {
            isMine = true;
        }

        return isMine;
    }
}
