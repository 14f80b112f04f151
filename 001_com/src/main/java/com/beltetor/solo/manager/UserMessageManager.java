package com.beltetor.solo.manager;

import com.beltetor.library.AppHolder;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.solo.constants.TypeReferenceList;
import com.beltetor.solo.dto.UserMessage;
import com.beltetor.solo.utils.ResStringUtil;
import com.beltetor.solo.view.base.AccountManager;

/**
 * 私信会话列表的操作: 标记已读, 删除
 */
public class UserMessageManager {

    private static final class LazyHolder {
        private static final UserMessageManager INSTANCE = new UserMessageManager();
    }

    public static UserMessageManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    private UserMessageManager() {
    }

    /**
     * 把与对方的私信全部标记为已读
     */
    public void setReaded(UserMessage userMessage) {
        if (userMessage == null) {
            return;
        }
        String url = ResStringUtil.clearPrivateUnRead(getOtherUserId(userMessage));
        OkHttpUtils.getInstance().sendAsync("PUT", url, null, null, null, TypeReferenceList.voidTypeReference);
    }

    /**
     * 删除这条私信
     */
    public void deleteMessage(UserMessage userMessage) {
        if (userMessage == null || userMessage.getId() == null) {
            return;
        }
        String url = ResStringUtil.getDeleteMessageServerStr(AppHolder.getContext(), userMessage.getId());
        OkHttpUtils.getInstance().sendAsync("DELETE", url, null, null, null, TypeReferenceList.voidTypeReference);
    }

    /**
     * 当前用户是发送方时对方是接收方, 否则是发送方
     */
    private long getOtherUserId(UserMessage userMessage) {
        Long fromUserId = userMessage.getFromUserId();
        boolean isSelf = fromUserId != null && fromUserId == AccountManager.getInstance().getUserId();
        Long other = isSelf ? userMessage.getToUserId() : fromUserId;
        return other == null ? 0L : other;
    }
}
