/*
 * Wraps IM access behind one object: the constructor gets SDK, user and message managers from
 * IMFactory for one IMType and initializes the SDK with the caller's status and message listeners
 * right away. Login, logout and chat-room calls go to the user manager, sends go to the message
 * manager, and results return through the caller's IMCallBack.
 */
package com.beltetor.imlibrary.im.liveIM;

import android.content.Context;

import com.beltetor.imlibrary.im.base.IIMMsgManager;
import com.beltetor.imlibrary.im.base.IIMSDKManager;
import com.beltetor.imlibrary.im.base.IIMUserManager;
import com.beltetor.imlibrary.im.base.IMFactory;
import com.beltetor.imlibrary.im.dto.IIMLoginParam;
import com.beltetor.imlibrary.im.dto.IMConversation;
import com.beltetor.imlibrary.im.listener.IMCallBack;
import com.beltetor.imlibrary.im.listener.IMMsgListener;
import com.beltetor.imlibrary.im.listener.IMUserStatusListener;

public class LiveIMPresent {

    private IIMSDKManager mIMSDKManager;
    private IIMUserManager mIMUserManager;
    private IIMMsgManager mIMMsgManager;

    public LiveIMPresent(Context context, String appId, int IMType,
                         IMUserStatusListener userStatusListener,
                         IMMsgListener receiveMsgListener) {
        mIMSDKManager = IMFactory.createIMSDKManager(IMType);
        mIMUserManager = IMFactory.createIMUserManager(IMType);
        mIMMsgManager = IMFactory.createIMMsgManager(IMType);
        // init comes last because it uses mIMSDKManager, which must already be assigned.
        init(context, appId, userStatusListener, receiveMsgListener);
    }

    public void init(Context context, String appId,
                     IMUserStatusListener userStatusListener,
                     IMMsgListener receiveMsgListener) {
        mIMSDKManager.init(context, appId, userStatusListener, receiveMsgListener);
    }

    /**
     * IM登录
     *
     * @param param 登录参数
     */
    public void loginIM(IIMLoginParam param, final IMCallBack loginCallBack) {
        mIMUserManager.login(param, loginCallBack);
    }

    public void logout(final IMCallBack callBack) {
        mIMUserManager.logout(callBack);
    }

    /**
     * Only the SDK manager is torn down; the session is not logged out here, which logout does
     * separately.
     */
    public void destroy() {
        mIMSDKManager.destroyManager();
    }

    public void createAVChatRoom(String roomName, final String roomId, final IMCallBack callBack) {
        // The user manager takes roomId before roomName, the reverse of this method's parameters.
        mIMUserManager.createAVChatRoom(roomId, roomName, callBack);
    }

    public void joinAVChatRoom(final String roomId, final IMCallBack callBack) {
        mIMUserManager.joinAVChatRoom(roomId, callBack);
    }

    public void disbandAVChatRoom(String roomId, final IMCallBack callBack) {
        mIMUserManager.disbandAVChatRoom(roomId, callBack);
    }

    public void sendTxtMsg(String chatRoomId, String content, IMCallBack callBack) {
        IMConversation conversation = new IMConversation();
        // Code 3 is the group type, so TIMMsgManager sends to the SDK group conversation whose id
        // is chatRoomId.
        conversation.conversationType = 3;
        conversation.conversationId = chatRoomId;
        mIMMsgManager.sendTxtMsg(conversation, content, callBack);
    }

    public void sendFileMsg(String chatRoomId, String filePath, IMCallBack callBack) {
        IMConversation conversation = new IMConversation();
        // Same group conversation as sendTxtMsg; the file path is passed on unchanged.
        conversation.conversationType = 3;
        conversation.conversationId = chatRoomId;
        mIMMsgManager.sendFileMsg(conversation, filePath, callBack);
    }
}
