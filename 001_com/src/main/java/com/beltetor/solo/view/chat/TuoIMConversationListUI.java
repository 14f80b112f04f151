/*
 * Adjusts the IM conversation list: its title bar is hidden and pull-to-refresh is turned off.
 * When the list finishes initializing, a ConversationListRefreshEvent is posted on the event bus.
 */
package com.beltetor.solo.view.chat;

import android.support.v4.app.Fragment;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMConversationListUI;
import com.alibaba.mobileim.ui.IYWConversationFragment;
import com.beltetor.library.utils.EventBusUtils;
import com.beltetor.library.utils.Logger;
import com.beltetor.solo.view.message.ConversationListRefreshEvent;

public class TuoIMConversationListUI extends IMConversationListUI{
    public TuoIMConversationListUI(Pointcut pointcut) {
        super(pointcut);
    }

    @Override
    public boolean needHideTitleView(Fragment fragment) {
        return true;
    }

    @Override
    public boolean getPullToRefreshEnabled() {
        return false;
    }

    @Override
    public void onInitFinished(IYWConversationFragment iywConversationFragment) {//初始化完成后的事件
        Logger.d("TAG_IM","TuoIMConversationListUI->onInitFinished ");
        // The event is posted to whoever subscribes through EventBusUtils.
        EventBusUtils.post(new ConversationListRefreshEvent());
    }
}
