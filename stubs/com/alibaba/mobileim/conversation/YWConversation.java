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

    private final IYWMessageSender messageSender;

    public YWConversation(String conversationId, YWConversationType conversationType, YWConversationBody conversationBody) {
        this(conversationId, conversationType, conversationBody, null);
    }

    /** A conversation whose sent messages go through messageSender (the IM kit that holds it). */
    public YWConversation(String conversationId, YWConversationType conversationType, YWConversationBody conversationBody,
                          IYWMessageSender messageSender) {
        this.conversationId = conversationId;
        this.conversationType = conversationType;
        this.conversationBody = conversationBody;
        this.messageSender = messageSender;
    }

    public IYWMessageSender getMessageSender() {
        return messageSender;
    }

    /** The messages, oldest first. */
    public List<YWMessage> getMessages() {
        synchronized (messages) {
            return new ArrayList<YWMessage>(messages);
        }
    }

    /** The newest message, or null. */
    public YWMessage getLastestMessage() {
        synchronized (messages) {
            return messages.isEmpty() ? null : messages.get(messages.size() - 1);
        }
    }

    /** Keeps a message that was sent or received in this conversation. */
    public void addMessage(YWMessage message) {
        messages.add(message);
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
