/*
 * Tracks which chat views are open for each chat room and routes incoming IM messages to them, as
 * a single shared instance for every room. getChatModel records a view and its init listener, then
 * either logs in or enters the room. onEvent reacts to the login and enter-room results posted on
 * the event bus: it enters the room after login, or starts message listening and fires the room's
 * init listener. Message handlers pass each message through every view's onIntercepter before
 * addMessage. onDestroy(roomId, ...) removes views and, once a room or every room has none left,
 * exits the room, unregisters and logs out.
 */
package com.beltetor.chatview.view.chatroom.model;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.squareup.otto.Subscribe;
import com.beltetor.chatview.utils.CVEventBusUtil;
import com.beltetor.chatview.utils.ChatViewToastUtil;
import com.beltetor.chatview.utils.MLog;
import com.beltetor.chatview.view.chatroom.bean.CustomMessageBody;
import com.beltetor.chatview.view.chatroom.bean.RecommendUser;
import com.beltetor.chatview.view.chatroom.bean.message.BaseMessage;
import com.beltetor.chatview.view.chatroom.bean.message.CustomMessage;
import com.beltetor.chatview.view.chatroom.bean.message.RecommendMessage;
import com.beltetor.chatview.view.chatroom.bean.message.SystemMessage;
import com.beltetor.chatview.view.chatroom.bean.message.TextMessage;
import com.beltetor.chatview.view.chatroom.events.ChatErrorEvent;
import com.beltetor.chatview.view.chatroom.events.ChatRoomEvent;
import com.beltetor.chatview.view.chatroom.utils.MessageConvertUtils;
import com.beltetor.chatview.view.chatroom.utils.RecommendUserParseUtils;
import com.beltetor.chatview.view.chatroom.view.IChatView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * des:聊天室Model
 */
public class ChatModel extends ChatBaseModel {

    private static final String TAG = ChatModel.class.getSimpleName();

    /**
     * Views per room id; a key is present only while at least one registration for that room has
     * not been destroyed, and message delivery depends on it.
     */
    HashMap<String, List<IChatView>> mChatView = new HashMap<>();
    /**
     * Shield flag per room, set by shield and dropped when the room's last view is destroyed.
     */
    HashMap<String, Boolean> mShiled = new HashMap<>();
    /**
     * At most one pending init listener per room: a later getChatModel for the same room replaces
     * the earlier one, and the listener is removed when it fires.
     */
    HashMap<String, ChatModelInitListener> mChatInitListener = new HashMap<>();
    /**
     * Created lazily on the first room entry and then shared by all rooms.
     */
    ChatRoomHelper mChatRoomHelper;
    ChatLoginHelper mLoginModel;

    /**
     * Private so that getInstance's holder creates the only instance.
     */
    private ChatModel() {
    }

    /**
     * 得到ChatModel单例
     */
    public static final ChatModel getInstance() {
        return ChatModel.LazyHolder.INSTANCE;
    }

    /**
     * ChatModel相对SDK是单例，和房间无关，所以每个房间都可能会调用init方法，需要把维护成数组
     *
     * @param context 上下文
     * @param roomid  聊天室id
     * @param chatView  具体View
     * @return ChatModel
     */
    public ChatModel getChatModel(Context context, String roomid, IChatView chatView, ChatModelInitListener chatModelInitListener) {
        // Stored before login or entry starts, so callbackChatModelInitResult can find it when the
        // enter-room result arrives.
        mChatInitListener.put(roomid, chatModelInitListener);
        // Repeated calls with the same view for a room do not add it twice, so each message
        // reaches a view once.
        if (mChatView.containsKey(roomid)) {
            if (!mChatView.get(roomid).contains(chatView)) {
                mChatView.get(roomid).add(chatView);
            }

            MLog.d("TAG_CHAT", "ChatModel->房间号:" + roomid + "，数量 = " + mChatView.get(roomid).size());
        } else {
            List<IChatView> chatViewList = new ArrayList<>();
            MLog.d("TAG_CHAT", "ChatModel->房间号：" + roomid + "创建View");
            chatViewList.add(chatView);
            mChatView.put(roomid, chatViewList);
        }

        if (mLoginModel == null)
            mLoginModel = new ChatLoginHelper();

        // Runs on every call; the model is unregistered only when the last room loses its last
        // view in onDestroy(roomId, ...).
        CVEventBusUtil.register(this);//订阅事件
        // When not logged in, the room is entered later, when onEvent receives a type 16 event
        // with result 17 for this room.
        if (!mLoginModel.isLogin()) {
            MLog.d("TAG_CHAT", TAG + "->没有登录，去登录");
            mLoginModel.login(roomid);
        } else {
            MLog.d("TAG_CHAT", TAG + "->已经登录");
            initRoomModel(roomid);
        }

        return this;
    }

    private static class LazyHolder {
        public static ChatModel INSTANCE = new ChatModel();
    }

    /**
     * 初始化聊天室相关操作
     *
     * @param roomid 创建的聊天室id
     */
    private void initRoomModel(String roomid) {
        // After this line the helper is never null, so the following check always passes.
        if (mChatRoomHelper == null)
            mChatRoomHelper = new ChatRoomHelper();
        if (mChatRoomHelper != null)
            mChatRoomHelper.enterRoom(roomid);
    }

    /**
     * 屏蔽聊天室
     *
     * @param roomid   房间号
     * @param isShield 是否暂时时屏蔽 如果是把聊天室退出
     */
    public void shield(String roomid, boolean isShield) {
        MLog.d("TAG_CHAT", "ChatModel->shield " + isShield);
        // Shielding quits the IM group. Unshielding enters it again, and a successful entry goes
        // back through onEvent and initChatModel, which starts listening again.
        mShiled.put(roomid, isShield);

        //如果是屏蔽，等同于聊天室退出
        if (isShield) {
            if (mChatRoomHelper != null)
                mChatRoomHelper.exitIMChatRoom(roomid);
        } else {
            //取消屏蔽，需要重新进入聊天室
            if (mChatRoomHelper != null)
                mChatRoomHelper.enterRoom(roomid);
        }
    }

    /**
     * 是否屏蔽
     *
     * @return 是否屏蔽
     */
    public Boolean isShield(String roomid) {
        // Returns null for a room that was never passed to shield, so unboxing the result needs a
        // null check.
        return mShiled.get(roomid);
    }

    public interface ChatModelInitListener {
        public void onResult(String roomId, boolean result);
    }

    /**
     * 登录初始化sdk的返回结果
     *
     * @param chatRoomEvent 聊天室事件
     */
    @Subscribe
    public void onEvent(ChatRoomEvent chatRoomEvent) {
        // Type 16 carries the login result (17 enters the room, 18 reports failure and logs out).
        // Type 32 carries the enter-room result that ChatRoomHelper posts (33 success, 34
        // failure).
        switch (chatRoomEvent.getType()) {
            case 16: {
                switch (chatRoomEvent.getResult()) {
                    case 17:
                        initRoomModel(chatRoomEvent.getRoomId());
                        break;
                    case 18:
                        ChatViewToastUtil.showErrorToast("聊天室登录失败，请退出重试");
                        CVEventBusUtil.post(new ChatErrorEvent(1));
                        // A failed login is logged out so that a later getChatModel sees isLogin
                        // false and tries again.
                        mLoginModel.logout();
                        break;
                    default:
                        break;
                }
                break;
            }
            case 32: {
                switch (chatRoomEvent.getResult()) {
                    case 33:
                        MLog.d("TAG_CHAT", TAG + "->进入聊天室成功：" + chatRoomEvent.getRoomId());
                        // Entry succeeded, so listening starts and the room's init listener gets
                        // true.
                        initChatModel(chatRoomEvent.getRoomId());
                        break;
                    case 34:
                        ChatViewToastUtil.showErrorToast("聊天室进入失败，请退出重试");
                        MLog.d("TAG_CHAT", "ChatModel->onEvent 进入聊天室失败：" + chatRoomEvent.getRoomId());
                        CVEventBusUtil.post(new ChatErrorEvent(2));
                        break;
                    default:
                        break;
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * 是否初始化成功 通知message业务层
     *
     * @param roomid 聊天室id
     */
    public void initChatModel(String roomid) {
        // An empty or null id skips listening and reports false to any listener stored under that
        // id.
        if (TextUtils.isEmpty(roomid) == false) {
            listenMessage(roomid);
            callbackChatModelInitResult(roomid, true);
        } else
            callbackChatModelInitResult(roomid, false);
    }

    private void callbackChatModelInitResult(String roomid, boolean result) {
        // Removing before the call makes each registered listener fire at most once; a room with
        // no stored listener gets no callback.
        if (mChatInitListener != null && mChatInitListener.containsKey(roomid)) {
            ChatModelInitListener remove = mChatInitListener.remove(roomid);
            remove.onResult(roomid, result);
        }
    }

    /**
     * 加载更多信息
     */
    public void loadMore(String roomId, int number) {
        // History is requested only once the base class holds a conversation for the room;
        // otherwise the call only logs.
        if (mGroupConversation.get(roomId) != null)
            getMessageHistory(roomId, number);
        else
            MLog.d("TAG_CHAT", "ChatModel->loadMore 会话没有建立，无法获取历史消息");
    }

    /**
     * @param toRoomId        发送给哪个房间
     * @param textContent     聊天的内容
     * @param chapterId       当前课程的id
     * @param chapterName     当前课程的名称
     */
    @Deprecated
    public void sendCustomTextMessage(String toRoomId, String textContent,
                                      long chapterId, String chapterName) {
        CustomMessageBody customMessageBody = new CustomMessageBody();
        // custom_type 2000 marks a text body; handleCustomMessage turns such messages back into
        // TextMessage on receipt.
        customMessageBody.put("custom_type", 2000)
                .put("text_content", textContent)
                .put("chapter_id", chapterId)
                .put("chapter_name", chapterName);
        sendCustomTextMessage(toRoomId, customMessageBody.toTimMessage());
    }

    public void sendLikeMessage(String toRoomId, CustomMessageBody customMessageBody) {
        sendLikeMessage(toRoomId, customMessageBody.toTimMessage());
    }

    public void sendCustomTextMessage(String toRoomId, CustomMessageBody customMessageBody) {
        sendCustomTextMessage(toRoomId, customMessageBody.toTimMessage());
    }

    /**
     * 根据房间号判断是否有可用的视图
     *
     * @param roomId 房间号
     */
    private boolean isChatViewAvailable(String roomId) {
        // True once getChatModel has registered the room and until its last view is destroyed.
        return mChatView != null && mChatView.get(roomId) != null;
    }

    @Override
    protected void handleSystemMessage(String roomid, SystemMessage systemMessage) {
        // Without a userAction key the value stays -1 and falls to the default branch, so the
        // message is delivered unchanged.
        int userAction = -1;
        if (systemMessage.containsKey("userAction")) {
            userAction = systemMessage.getInteger("userAction");
        }
        switch (userAction) {
            case 1001:
                MLog.d("TAG_CHAT", "ChatModel->handleSystemMessage 这是推荐用户消息");
                // For userAction 1001 the actionParam JSON is parsed into a RecommendUser and
                // converted to a RecommendMessage. Without actionParam, or without views, nothing
                // is delivered. System messages are always passed as live (isHistory false).
                if (isChatViewAvailable(roomid) && systemMessage.containsKey("actionParam")) {
                    String actionParam = systemMessage.getString("actionParam");
                    RecommendUser anchor = JSON.parseObject(actionParam, RecommendUser.class);
                    RecommendMessage recommendMessage = RecommendUserParseUtils.parseUserProfile(anchor);
                    onHandleMessage(roomid, recommendMessage, false);
                }
                break;

            default:
                if (isChatViewAvailable(roomid))
                    onHandleMessage(roomid, systemMessage, false);
                break;
        }
    }

    @Override
    protected void handleTextMessage(String roomId, TextMessage textMessage, boolean isHistory) {
        if (isChatViewAvailable(roomId))
            onHandleMessage(roomId, textMessage, isHistory);
    }

    @Override
    protected void handleCustomMessage(String roomid, CustomMessage customMessage, boolean isHistory) {
        // A custom message for a room with no registered views goes to every view of every room,
        // and each view's onIntercepter decides whether to keep it.
        if (isChatViewAvailable(roomid)) {
            if (customMessage.containsKey("custom_type")) {
                int customType = customMessage.getInteger("custom_type");
                switch (customType) {
                    case 2000: {
                        TextMessage textMessage = MessageConvertUtils.toTextMessage(customMessage);
                        onHandleMessage(roomid, textMessage, isHistory);
                        break;
                    }
                    default:
                        onHandleMessage(roomid, customMessage, isHistory);
                        break;
                }
            } else {
                onHandleMessage(roomid, customMessage, isHistory);
            }
        } else {
            //分消息的话需要一个集合保存多个业务的消息体 然后业务层自己根据roomid判断是否分离
            onHandlePrivateMessage(roomid, customMessage, isHistory);
        }
    }

    /**
     * Synchronized so that concurrent handlers do not add to the same room's views at the same
     * time.
     */
    private synchronized void onHandleMessage(String roomid, BaseMessage message, boolean isHistory) {
        for (IChatView view : mChatView.get(roomid)) {
            interceptAndAddMessage(view, message, isHistory);
        }
    }

    private void onHandlePrivateMessage(String roomid, BaseMessage baseMessage, boolean isHistory) {
        for (Map.Entry<String, List<IChatView>> entry : mChatView.entrySet()) {
            for (IChatView chatView : entry.getValue()) {
                interceptAndAddMessage(chatView, baseMessage, isHistory);
            }
        }
    }

    private void interceptAndAddMessage(IChatView chatView, BaseMessage message, boolean isHistory) {
        // The interceptor may replace the message or return null to drop it for that view only.
        BaseMessage temp = chatView.onIntercepter(message);
        if (temp != null) {
            chatView.addMessage(temp, isHistory);
        }
    }

    /**
     * The message listener serves every room, so it is removed only once no view remains.
     */
    @Override
    public void onDestroy() {
        if (mChatView.isEmpty()) {
            super.onDestroy();
        }
    }

    public void onDestroy(String roomId, IChatView chatView, boolean isSendExitMessage, boolean isAnchorExit) {
        // The base class's per-room cleanup runs first, even when the view was never registered.
        super.onDestroy(roomId);
        if (mChatView.containsKey(roomId)) {
            List<IChatView> chatViewList = mChatView.get(roomId);
            if (chatViewList.size() > 0) {
                MLog.d("TAG_CHAT", "ChatModel->聊天室" + roomId + "的View个数：" + chatViewList.size());
                // Removing a view that is not in the list changes nothing, so the room stays
                // active.
                chatViewList.remove(chatView);
                MLog.d("TAG_CHAT", "ChatModel->销毁当前View");
                if (chatViewList.size() == 0) {
                    MLog.d("TAG_CHAT", "ChatModel->View全部销毁了，销毁聊天室：" + roomId);
                    mChatView.remove(roomId);
                    mShiled.remove(roomId);
                    clearOldestMessage(roomId);
                }
                // The IM group is quit only when the room's last view is gone; other views of the
                // same room keep it joined.
                if (!mChatView.containsKey(roomId)) {//业务层都退出后再退出聊天室
                    exitIMChatRoom(roomId);
                }
            } else {
                MLog.d("TAG_CHAT", "ChatModel->聊天室" + roomId + "没有View，不用销毁");
                mChatView.remove(roomId);
            }
            // With no room left, the bus subscription is dropped and the base onDestroy, which
            // removes the shared message listener, runs.
            if (mChatView.isEmpty()) {
                CVEventBusUtil.unRegister(this);
                onDestroy();
            }
        }
        // These run whether or not the room had views: the anchor deletes the group, and otherwise
        // isSendExitMessage quits it even while other views remain.
        if (isAnchorExit) {//只有主播才能解散解散聊天室
            dismissIMChatRoom(roomId);
        } else if (isSendExitMessage) {
            exitIMChatRoom(roomId);
        }
    }

    private void dismissIMChatRoom(String roomId) {
        if (mChatRoomHelper != null) {
            mChatRoomHelper.dismissIMChatRoom(roomId);
            // Dismissing also logs out, and the next getChatModel logs in again.
            mLoginModel.logout();
        }
    }

    private void exitIMChatRoom(String roomId) {
        if (mChatRoomHelper != null) {
            mChatRoomHelper.exitIMChatRoom(roomId);
            // Logout waits until no room has views, since the login is shared by all rooms.
            if (mChatView.isEmpty() && mLoginModel.isLogin())
                mLoginModel.logout();
        }
    }
}
