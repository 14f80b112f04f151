// Stand-in for Alibaba OpenIM (com.alibaba.mobileim.conversation.YWConversationType): kind of conversation.
package com.alibaba.mobileim.conversation;

public enum YWConversationType {
    P2P,
    Tribe,
    Custom
}
