// Stand-in for Alibaba OpenIM (com.alibaba.mobileim.conversation.IYWMessageLoader): the loaded messages of a conversation.
package com.alibaba.mobileim.conversation;

public interface IYWMessageLoader {

    void deleteMessage(YWMessage message);
}
