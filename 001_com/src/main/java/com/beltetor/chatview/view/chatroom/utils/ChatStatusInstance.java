/*
 * Process-wide singleton that other chat utilities read for the chat room id, the user signature,
 * and the host's info and follow providers. A holder class creates it lazily, so the first
 * getInstance call builds it thread-safely without locking. init must run before anything reads
 * the info provider. setFollowProvider must run before a follow button is clicked, or
 * getFollowProvider returns null.
 */
package com.beltetor.chatview.view.chatroom.utils;

import android.content.Context;

import com.beltetor.chatview.utils.ChatViewToastUtil;
import com.beltetor.chatview.utils.MLog;
import com.beltetor.chatview.view.chatroom.provider.IChatViewFollowProvider;
import com.beltetor.chatview.view.chatroom.provider.IChatViewInfoProvider;

/**
 * 聊天室使用的全局信息
 */
public class ChatStatusInstance {

    public static final String TAG = ChatStatusInstance.class.getSimpleName();

    public static long lastMessageTimeStamp = 0;
    private boolean hasInit = false;

    private String mChatRoomId;
    private String userSign;

    private IChatViewInfoProvider chatViewInfoProvider;
    private IChatViewFollowProvider followProvider;


    private ChatStatusInstance() {
    }

    public final static ChatStatusInstance getInstance() {
        return ChatStatusInstance.LazyHolder.INSTANCE;
    }

    @Deprecated
    public void init(Context context, String chatroomid, String userSign, IChatViewInfoProvider infoProvider) {
        // The room id, signature and provider are replaced on every call, even repeated ones. Only
        // the toast setup below runs once.
        mChatRoomId = chatroomid;
        this.userSign = userSign;
        this.chatViewInfoProvider = infoProvider;

        if (hasInit) {
            MLog.d("TAG_CHAT", "ChatStatusInstance->init 已经初始化，跳过");
            return;
        }

        MLog.d("TAG_CHAT", "ChatStatusInstance->init 初始化SDK");

        ChatViewToastUtil.init(context);
        hasInit = true;

    }

    public String getUserSign() {
        return userSign;
    }

    public IChatViewInfoProvider getChatViewInfoProvider() {
        return chatViewInfoProvider;
    }

    public IChatViewFollowProvider getFollowProvider() {
        return followProvider;
    }

    public void setFollowProvider(IChatViewFollowProvider followProvider) {
        this.followProvider = followProvider;
    }

    public String getChatRoomId() {
        return mChatRoomId;
    }

    private static class LazyHolder {
        private static final ChatStatusInstance INSTANCE = new ChatStatusInstance();
    }
}
