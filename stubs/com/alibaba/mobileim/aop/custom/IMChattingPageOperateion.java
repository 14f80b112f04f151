// Stand-in for Alibaba OpenIM (com.alibaba.mobileim.aop.custom.IMChattingPageOperateion): actions and custom messages of the chat page.
package com.alibaba.mobileim.aop.custom;

import android.support.v4.app.Fragment;
import android.view.View;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.model.ReplyBarItem;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.kit.contact.YWContactHeadLoadHelper;

import java.util.ArrayList;
import java.util.List;

public class IMChattingPageOperateion {

    protected final Pointcut pointcut;

    public IMChattingPageOperateion(Pointcut pointcut) {
        this.pointcut = pointcut;
    }

    /** True when the link click was handled here. */
    public boolean onUrlClick(Fragment fragment, YWMessage message, String url, YWConversation conversation) {
        return false;
    }

    /** Extra items of the reply bar. */
    public List<ReplyBarItem> getReplybarItems(Fragment fragment, YWConversation conversation) {
        return new ArrayList<>();
    }

    /** The album item of the reply bar, or null for the kit's own. */
    public ReplyBarItem getCustomAlbumReplyBarItem() {
        return null;
    }

    /** The camera item of the reply bar, or null for the kit's own. */
    public ReplyBarItem getCustomPhotoReplyBarItem() {
        return null;
    }

    public void onReplyBarItemClick(Fragment fragment, ReplyBarItem item, YWConversation conversation) {
    }

    /** How many view types getCustomView returns. */
    public int getCustomViewTypeCount() {
        return 0;
    }

    public int getCustomViewType(YWMessage message) {
        return 0;
    }

    /** The view of a custom message, or null for the kit's own. */
    public View getCustomView(Fragment fragment, YWMessage message, View convertView, int viewType,
                              YWContactHeadLoadHelper headLoadHelper) {
        return null;
    }

    /** True when the click was handled here. */
    public boolean onMessageClick(Fragment fragment, YWMessage message) {
        return false;
    }

    /** True to play voice messages through the earpiece. */
    public boolean useInCallMode(Fragment fragment, YWMessage message) {
        return false;
    }

    /** True when the long click was handled here. */
    public boolean onMessageLongClick(Fragment fragment, YWMessage message) {
        return false;
    }
}
