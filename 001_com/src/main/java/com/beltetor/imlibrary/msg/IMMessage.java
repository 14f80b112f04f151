package com.beltetor.imlibrary.msg;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * A chat message of the IM SDK with the send state the chat room shows
 */
public class IMMessage {

    public enum SATUS {
        SENDING, SUCCESS, FAILURE, RETRY
    }

    private final TIMMessage message;
    private SATUS type = SATUS.SUCCESS;
    /** Conversation the message was sent in, kept for a resend. */
    TIMConversation conversation;

    public IMMessage(TIMMessage message) {
        this.message = message;
        this.conversation = message != null ? message.getConversation() : null;
    }

    public TIMMessage getMessage() {
        return message;
    }

    public List<TIMElem> getElemList() {
        List<TIMElem> list = new ArrayList<>();
        if (message != null) {
            for (int i = 0; i < message.getElementCount(); i++) {
                list.add(message.getElement(i));
            }
        }
        return list;
    }

    public SATUS getType() {
        return type;
    }

    public void setType(SATUS type) {
        this.type = type;
    }

    public boolean isSelf() {
        return message != null && message.isSelf();
    }
}
