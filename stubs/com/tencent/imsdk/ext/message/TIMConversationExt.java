// Stand-in for the Tencent IM SDK 3.x API: only the members the app uses; messages travel in-process.
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.List;

public class TIMConversationExt {
    private final TIMConversation conversation;

    public TIMConversationExt(TIMConversation conversation) {
        this.conversation = conversation;
    }

    public void getMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> cb) {
        conversation.getMessage(count, lastMsg, cb);
    }

    public List<TIMMessage> getLastMsgs(long count) {
        return conversation.getLastMsgs(count);
    }

    public void setReadMessage(TIMMessage lastRead, TIMCallBack cb) {
        conversation.setReadMessage(lastRead, cb);
    }

    public long getUnreadMessageNum() {
        return conversation.getUnreadMessageNum();
    }
}
