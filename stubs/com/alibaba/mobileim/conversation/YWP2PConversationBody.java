// Stand-in for Alibaba OpenIM (com.alibaba.mobileim.conversation.YWP2PConversationBody): a one-to-one conversation's other user.
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.contact.IYWContact;

public class YWP2PConversationBody extends YWConversationBody {

    private final IYWContact contact;

    public YWP2PConversationBody(IYWContact contact) {
        this.contact = contact;
    }

    public IYWContact getContact() {
        return contact;
    }
}
