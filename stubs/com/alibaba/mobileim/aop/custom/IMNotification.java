// Stand-in for Alibaba OpenIM (com.alibaba.mobileim.aop.custom.IMNotification): how new-message notifications behave.
package com.alibaba.mobileim.aop.custom;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;

public class IMNotification {

    protected final Pointcut pointcut;

    public IMNotification(Pointcut pointcut) {
        this.pointcut = pointcut;
    }

    /** True to notify without sound or vibration. */
    public boolean needQuiet(YWConversation conversation, YWMessage message) {
        return false;
    }
}
