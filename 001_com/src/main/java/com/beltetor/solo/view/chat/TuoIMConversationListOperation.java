/*
 * Handles taps on rows in the IM conversation list. For a one-to-one conversation it turns the
 * contact's IM user id into the app's numeric user id through PrivateMessageManager and opens the
 * app's own private message screen. It returns true to claim the click, or false so the list's
 * default handling runs: for group and custom conversations, and when anything in the one-to-one
 * path throws.
 */
package com.beltetor.solo.view.chat;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMConversationListOperation;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.beltetor.solo.dto.analyze.PrivateChatAnalyze;
import com.beltetor.solo.manager.PrivateMessageManager;
import com.beltetor.solo.utils.IntentUtils;

public class TuoIMConversationListOperation extends IMConversationListOperation {

    private static final String USERID_PREX="dev";
    public TuoIMConversationListOperation(Pointcut pointcut) {
        super(pointcut);
    }

    @Override
    public boolean onItemClick(Fragment fragment, YWConversation ywConversation) {
        // Stays false for any conversation type not checked below.
        boolean result = false;
        YWConversationType type = ywConversation.getConversationType();
        if(type == YWConversationType.P2P){
            // Set before the work starts, so a one-to-one click whose fragment has no context is
            // still reported as handled even though nothing opens.
            result = true;
            try {
                Context context = fragment.getContext();
                YWP2PConversationBody conversationBody = (YWP2PConversationBody) ywConversation.getConversationBody();
                IYWContact contact = (conversationBody).getContact();
                String imUserId = contact.getUserId();
                // The IM user id is mapped to the app's numeric id by
                // PrivateMessageManager.parseUserId.
                long userId = PrivateMessageManager.getInstance().parseUserId(imUserId);
                if(context != null) {
                    Intent intent = IntentUtils.getPrivateMessageIntent(context, userId, (PrivateChatAnalyze) null);
                    context.startActivity(intent);
                }
            }
            catch (Exception e){
                // Any exception in this block, such as a failed cast or a failed id parse, hands
                // the click back to the default handling.
                result = false;
            }
        }
        else if(type == YWConversationType.Tribe){
            result = false;
        }
        else if(type == YWConversationType.Custom){
            result = false;
        }

        return result;//返回true表示拦截了事件，外层不在处理。反之亦然
    }
}
