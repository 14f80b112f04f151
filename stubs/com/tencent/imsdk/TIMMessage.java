// Stand-in for the Tencent IM SDK 3.x API: only the members the app uses; messages travel in-process.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class TIMMessage {
    private final List<TIMElem> elements = new ArrayList<>();
    private final String msgId = UUID.randomUUID().toString();
    private String sender = "";
    private TIMConversation conversation;
    private long timestamp = System.currentTimeMillis() / 1000;
    private TIMMessageStatus status = TIMMessageStatus.Sending;

    /** 0 when added; 1 for a null element. */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elements.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return i >= 0 && i < elements.size() ? elements.get(i) : null;
    }

    public long getElementCount() {
        return elements.size();
    }

    public String getSender() {
        return sender;
    }

    public TIMUserProfile getSenderProfile() {
        return sender.isEmpty() ? null : TIMFriendshipManager.getInstance().profile(sender);
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    public TIMMessageStatus status() {
        return status;
    }

    public String getMsgId() {
        return msgId;
    }

    /** Seconds. */
    public long timestamp() {
        return timestamp;
    }

    public boolean isSelf() {
        return sender.equals(TIMManager.getInstance().getLoginUser());
    }

    void markSent(String sender, TIMConversation conversation) {
        this.sender = sender == null ? "" : sender;
        this.conversation = conversation;
        this.timestamp = System.currentTimeMillis() / 1000;
        for (TIMElem e : elements) {
            e.prepareForSend();
        }
        this.status = TIMMessageStatus.SendSucc;
    }
}
