// Stand-in for Alibaba OpenIM (com.alibaba.mobileim.IYWP2PPushListener): told of the one-to-one messages that reach a user.
package com.alibaba.mobileim;

import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWMessage;

import java.util.List;

public interface IYWP2PPushListener {

    void onPushMessage(IYWContact contact, List<YWMessage> messages);
}
