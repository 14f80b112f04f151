// Stand-in for Alibaba OpenIM (com.alibaba.mobileim.conversation.YWMessageChannel): makes messages to send.
package com.alibaba.mobileim.conversation;

public class YWMessageChannel {

    /** A text message (sub-type 0). */
    public static YWMessage createTextMessage(String text) {
        return new YWMessage(null, 0, new YWMessageBody(text));
    }
}
