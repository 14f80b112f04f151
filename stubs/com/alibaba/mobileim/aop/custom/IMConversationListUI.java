// Stand-in for Alibaba OpenIM (com.alibaba.mobileim.aop.custom.IMConversationListUI): look of the conversation list.
package com.alibaba.mobileim.aop.custom;

import android.support.v4.app.Fragment;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.ui.IYWConversationFragment;

public class IMConversationListUI {

    protected final Pointcut pointcut;

    public IMConversationListUI(Pointcut pointcut) {
        this.pointcut = pointcut;
    }

    public boolean needHideTitleView(Fragment fragment) {
        return false;
    }

    public boolean getPullToRefreshEnabled() {
        return true;
    }

    /** Called when the list fragment has finished setting up. */
    public void onInitFinished(IYWConversationFragment fragment) {
    }
}
