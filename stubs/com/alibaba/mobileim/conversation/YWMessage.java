// Stand-in for Alibaba OpenIM (com.alibaba.mobileim.conversation.YWMessage): one message of a conversation.
// Sub-types as the app reads them: 0 text, 1 image, 2 voice, 66 custom.
package com.alibaba.mobileim.conversation;

public class YWMessage {

    private final String conversationId;
    private final int subType;
    private final YWMessageBody messageBody;
    private final String authorUserId;

    public YWMessage(String conversationId, int subType, YWMessageBody messageBody) {
        this(conversationId, subType, messageBody, null);
    }

    public YWMessage(String conversationId, int subType, YWMessageBody messageBody, String authorUserId) {
        this.conversationId = conversationId;
        this.subType = subType;
        this.messageBody = messageBody;
        this.authorUserId = authorUserId;
    }

    /** The IM user who sent it. */
    public String getAuthorUserId() {
        return authorUserId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public int getSubType() {
        return subType;
    }

    public YWMessageBody getMessageBody() {
        return messageBody;
    }

    /** The message text (the body's content). */
    public String getContent() {
        return messageBody == null ? null : messageBody.getContent();
    }
}
