// Stand-in for Alibaba OpenIM (com.alibaba.mobileim.aop.custom.IMChattingPageUI): look of the chat page. 0 means "kit default".
package com.alibaba.mobileim.aop.custom;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;

public class IMChattingPageUI {

    protected final Pointcut pointcut;

    public IMChattingPageUI(Pointcut pointcut) {
        this.pointcut = pointcut;
    }

    public int getMsgBackgroundResId(YWConversation conversation, YWMessage message, boolean self) {
        return 0;
    }

    /** A title bar replacing the kit's, or null for the kit's own. */
    public View getCustomTitleView(Fragment fragment, Context context, LayoutInflater inflater, YWConversation conversation) {
        return null;
    }

    public int getChattingBackgroundResId() {
        return 0;
    }

    public boolean needHideChattingReplyBar() {
        return false;
    }

    public int getSendButtonBgId() {
        return 0;
    }

    public int getVoiceViewBgResId() {
        return 0;
    }

    public int getCustomRightLinkTextColorId() {
        return 0;
    }

    public int getCustomLeftLinkTextColorId() {
        return 0;
    }

    public int getExpandViewCheckedBgResId() {
        return 0;
    }

    public int getExpandViewUnCheckedBgResId() {
        return 0;
    }

    public int getCustomRightTextColorId() {
        return 0;
    }

    public int getCustomLeftTextColorId() {
        return 0;
    }

    public int getDefaultHeadImageResId() {
        return 0;
    }
}
