// Stand-in for Alibaba OpenIM (com.alibaba.mobileim.conversation.IYWConversationService): the conversations of the logged-in user.
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.IYWP2PPushListener;

import java.util.List;

public interface IYWConversationService {

    /** The conversation with that id, or null. */
    YWConversation getConversationByConversationId(String conversationId);

    /** The one-to-one conversation with that user (started when there is none yet). */
    YWConversation getConversationByUserId(String userId);

    /** The user's conversations, the latest first. */
    List<YWConversation> getConversationList();

    void addP2PPushListener(IYWP2PPushListener listener);
}
