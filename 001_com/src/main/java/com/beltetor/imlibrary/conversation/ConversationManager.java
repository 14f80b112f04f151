/*
 * Wraps each conversation the SDK returns in an IMConversation, keeping the SDK's order. Every
 * call builds a new list, so callers may modify the result without affecting later calls.
 */
package com.beltetor.imlibrary.conversation;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.ext.message.TIMManagerExt;
import com.beltetor.imlibrary.msg.IMConversation;

import java.util.ArrayList;
import java.util.List;

public class ConversationManager {
    public static List<IMConversation> getConversationList() {
        List<IMConversation> imConversationList = new ArrayList<>();

        List<TIMConversation> timConversationList = TIMManagerExt.getInstance().getConversationList();
        for(TIMConversation timCon : timConversationList) {
            imConversationList.add(new IMConversation(timCon));
        }

        return imConversationList;
    }
}
