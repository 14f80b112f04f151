// Stand-in for Alibaba OpenIM (com.alibaba.mobileim.aop.custom.IMConversationListOperation): clicks in the conversation list.
package com.alibaba.mobileim.aop.custom;

import android.support.v4.app.Fragment;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.conversation.YWConversation;

public class IMConversationListOperation {

    protected final Pointcut pointcut;

    public IMConversationListOperation(Pointcut pointcut) {
        this.pointcut = pointcut;
    }

    /** True when the click was handled here and the kit must not open the conversation itself. */
    public boolean onItemClick(Fragment fragment, YWConversation conversation) {
        return false;
    }
}
