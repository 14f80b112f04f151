// Stand-in for Alibaba OpenIM (com.alibaba.mobileim.conversation.YWConversationBody): what a conversation is with.
package com.alibaba.mobileim.conversation;

public class YWConversationBody {
}
