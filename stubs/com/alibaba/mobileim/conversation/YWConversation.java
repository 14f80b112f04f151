// Stand-in for Alibaba OpenIM (com.alibaba.mobileim.conversation.YWConversation): a conversation and the messages it holds.
package com.alibaba.mobileim.conversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class YWConversation {

    private final String conversationId;
    private final YWConversationType conversationType;
    private final YWConversationBody conversationBody;
    private final List<YWMessage> messages = Collections.synchronizedList(new ArrayList<YWMessage>());
    private final IYWMessageLoader messageLoader = new IYWMessageLoader() {
        @Override
        public void deleteMessage(YWMessage message) {
            messages.remove(message);
        }
    };

    public YWConversation(String conversationId, YWConversationType conversationType, YWConversationBody conversationBody) {
        this.conversationId = conversationId;
        this.conversationType = conversationType;
        this.conversationBody = conversationBody;
    }

    public String getConversationId() {
        return conversationId;
    }

    public YWConversationType getConversationType() {
        return conversationType;
    }

    public YWConversationBody getConversationBody() {
        return conversationBody;
    }

    public IYWMessageLoader getMessageLoader() {
        return messageLoader;
    }
}
