/*
 * Logs the current user into the IM SDK with the stored user signature, retrying once on failure
 * before giving up. The outcome is posted as a ChatRoomEvent for the room; forced offline posts a
 * ChatErrorEvent. login installs the user status listener before starting the attempt. The retry
 * counter is shared instance state that is reset on success or when retries run out.
 */
package com.beltetor.chatview.view.chatroom.model;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipSettings;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserStatusListener;
import com.beltetor.chatview.utils.CVEventBusUtil;
import com.beltetor.chatview.utils.MLog;
import com.beltetor.chatview.view.chatroom.events.ChatErrorEvent;
import com.beltetor.chatview.view.chatroom.events.ChatRoomEvent;
import com.beltetor.chatview.view.chatroom.provider.IChatViewInfoProvider;
import com.beltetor.chatview.view.chatroom.utils.ChatStatusInstance;
import com.beltetor.imlibrary.user.UserManager;

// 聊天室 登录相关
public class ChatLoginHelper extends BaseModel {
    public static final String TAG = ChatLoginHelper.class.getSimpleName();

    private boolean isLoginSuccess = false;

    /**
     * 聊天登录
     */
    public void login(String roomid) {
        // 设置用户的监听器
        TIMManager.getInstance().getUserConfig().setUserStatusListener(statusListener);
        // The signature comes from ChatStatusInstance, so it must be stored there before login is
        // called.
        tryToLogin(ChatStatusInstance.getInstance().getUserSign(), roomid);
    }

    private void tryToLogin(final String userSig, final String roomid) {
        IChatViewInfoProvider iChatViewInfoProvider = ChatStatusInstance.getInstance().getChatViewInfoProvider();
        // The numeric user id is turned into the string identifier the SDK login expects.
        String CURR_LOGIN_IDENTIFIER = "" + iChatViewInfoProvider.getMyUserId();

        iChatViewInfoProvider.getChatRoomAppId();
        TIMManager.getInstance().login(
                CURR_LOGIN_IDENTIFIER, userSig,
                new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        isLoginSuccess = false;
                        // With TRY_TIMES_MAX at 1, the first failure sets timeCount to 1 and
                        // retries; a second failure makes it 2, resets it to 0 and posts the
                        // failure event, so there are two attempts in all.
                        timeCount++;
                        if (timeCount <= TRY_TIMES_MAX) {
                            MLog.d("TAG_CHAT", TAG + "->登录失败" + code + desc + ",重试第" + timeCount + "次");
                            tryToLogin(userSig, roomid);
                        } else {
                            MLog.d("TAG_CHAT", TAG + "->登录失败" + code + desc + "，放弃");
                            timeCount = 0;
                            CVEventBusUtil.post(new ChatRoomEvent(roomid, 16, 18));
                        }
                    }

                    @Override
                    public void onSuccess() {
                        // Resetting the counter lets a later login get its own retry.
                        timeCount = 0;
                        isLoginSuccess = false;

                        //勾搭关系链
                        TIMFriendshipSettings settings = new TIMFriendshipSettings();
                        long flags = 0;
                        flags |= 5L;
                        settings.setFlags(flags);
                        TIMManager.getInstance().getUserConfig().setFriendshipSettings(settings);
                        MLog.d("TAG_CHAT", TAG + "->登录成功");
                        CVEventBusUtil.post(new ChatRoomEvent(roomid, 16, 17));
                    }
                });
    }

    public void logout() {


        isLoginSuccess = false;
    }

    private TIMUserStatusListener statusListener = new TIMUserStatusListener() {
        @Override
        public void onForceOffline() {
            MLog.d("TAG_CHAT", TAG + "->onForceOffline ");
            isLoginSuccess = false;
            // Forced offline is reported as an error event; an expired signature only logs.
            CVEventBusUtil.post(new ChatErrorEvent(4));
        }

        @Override
        public void onUserSigExpired() {
            isLoginSuccess = false;
            MLog.d("TAG_CHAT", TAG + "->onUserSigExpired ");
        }
    };


    /**
     * Answers from UserManager, not from isLoginSuccess.
     */
    public boolean isLogin() {
        boolean isLogin = new UserManager().isLogin();
        return isLogin;
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Shared by every attempt of this helper, including retries started from the SDK callback.
     */
    int timeCount = 0;
    int TRY_TIMES_MAX = 1;
}
