package com.beltetor.imlibrary.msg;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;

/**
 * A single chat (C2C) conversation of the IM SDK, by the other user's id or by the SDK object.
 * Unlike im.dto.IMConversation (a serialisable id/type key), this wraps the SDK conversation.
 */
public class IMConversation {
    private final TIMConversation conversation;

    public IMConversation(String peer) {
        this.conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, peer);
    }

    public IMConversation(TIMConversation conversation) {
        this.conversation = conversation;
    }

    public TIMConversation getConversation() {
        return conversation;
    }
}
