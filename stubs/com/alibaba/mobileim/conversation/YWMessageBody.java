// Stand-in for Alibaba OpenIM (com.alibaba.mobileim.conversation.YWMessageBody): the content of a message.
package com.alibaba.mobileim.conversation;

public class YWMessageBody {

    private String content;

    public YWMessageBody(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
