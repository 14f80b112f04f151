/*
 * Customizes the IM SDK notification hook: needQuiet returns true for every conversation and
 * message, whatever they contain.
 */
package com.beltetor.solo.manager;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMNotification;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;

public class FingerYwNotificationConfig extends IMNotification {

    public FingerYwNotificationConfig(Pointcut pointcut) {
        super(pointcut);
    }

    @Override
    public boolean needQuiet(YWConversation conversation, YWMessage message) {
        return true;
    }
}
