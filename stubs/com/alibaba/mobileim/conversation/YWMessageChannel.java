// Stand-in for Alibaba OpenIM (com.alibaba.mobileim.conversation.YWMessageChannel): makes messages to send.
package com.alibaba.mobileim.conversation;

public class YWMessageChannel {

    /** A text message (sub-type 0). */
    public static YWMessage createTextMessage(String text) {
        return new YWMessage(null, 0, new YWMessageBody(text));
    }

    /** A picture message (sub-type 1); its content is the picture's path. */
    public static YWMessage createImageMessage(String imagePath) {
        return new YWMessage(null, 1, new YWMessageBody(imagePath));
    }

    /** A custom message (sub-type 66); its content is what the app put in (JSON here). */
    public static YWMessage createCustomMessage(String content) {
        return new YWMessage(null, 66, new YWMessageBody(content));
    }
}
