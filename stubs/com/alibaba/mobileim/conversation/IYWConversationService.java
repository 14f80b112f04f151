// Stand-in for Alibaba OpenIM (com.alibaba.mobileim.conversation.IYWConversationService): the conversations of the logged-in user.
package com.alibaba.mobileim.conversation;

public interface IYWConversationService {

    /** The conversation with that id, or null. */
    YWConversation getConversationByConversationId(String conversationId);
}
