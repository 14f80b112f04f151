/*
 * A RecyclerView that shows one chat room's messages and sends messages into it, through a
 * ChatModel and the Tencent IM SDK. init checks the room id, sets up the shared
 * ChatStatusInstance, subscribes the view to the event bus, builds the adapter and then obtains
 * the ChatModel, whose init listener starts the first history load. Messages come back through
 * addMessage (history at the top, live at the bottom), and onIntercepter lets the host drop or
 * replace each one. Bus events for connection state, errors, long press, jumps and @-mentions are
 * forwarded to host listeners. init must run before the send methods, setMessageSendListener and
 * registerViewHolder; the host calls onResume/onPause and finally destroy, which unsubscribes.
 */
package com.beltetor.chatview.view.chatroom.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ContextMenu;

import com.squareup.otto.Subscribe;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;
import com.beltetor.chatview.utils.CVEventBusUtil;
import com.beltetor.chatview.utils.ChatViewToastUtil;
import com.beltetor.chatview.utils.MLog;
import com.beltetor.chatview.view.chatroom.bean.CustomMessageBody;
import com.beltetor.chatview.view.chatroom.bean.CustomRegister;
import com.beltetor.chatview.view.chatroom.bean.MessageLongPressMenuObject;
import com.beltetor.chatview.view.chatroom.bean.message.BaseMessage;
import com.beltetor.chatview.view.chatroom.bean.message.RecommendMessage;
import com.beltetor.chatview.view.chatroom.bean.message.SystemMessage;
import com.beltetor.chatview.view.chatroom.bean.message.TextMessage;
import com.beltetor.chatview.view.chatroom.events.AtUserEvent;
import com.beltetor.chatview.view.chatroom.events.ChatConnectEvent;
import com.beltetor.chatview.view.chatroom.events.ChatErrorEvent;
import com.beltetor.chatview.view.chatroom.events.JumpEvent;
import com.beltetor.chatview.view.chatroom.events.MessageLongPressEvent;
import com.beltetor.chatview.view.chatroom.events.RecommendCloseEvent;
import com.beltetor.chatview.view.chatroom.model.ChatModel;
import com.beltetor.chatview.view.chatroom.provider.IChatViewFollowProvider;
import com.beltetor.chatview.view.chatroom.provider.IChatViewInfoProvider;
import com.beltetor.chatview.view.chatroom.provider.OnActionCallBack;
import com.beltetor.chatview.view.chatroom.utils.ChatStatusInstance;
import com.beltetor.chatview.view.chatroom.view.customview.VerticalSpaceItemDecoration;
import com.beltetor.chatview.view.chatroom.view.itemview.RecommendMessageItemViewProvider;
import com.beltetor.chatview.view.chatroom.view.itemview.RecommendMessageItemViewProviderSimple;
import com.beltetor.chatview.view.chatroom.view.itemview.SystemMessageItemViewProvider;
import com.beltetor.chatview.view.chatroom.view.itemview.SystemMessageItemViewProviderSimple;
import com.beltetor.chatview.view.chatroom.view.itemview.TextMessageItemViewProvider;
import com.beltetor.chatview.view.chatroom.view.itemview.TextMessageItemViewProviderSimple;
import com.beltetor.chatview.widgetlibrary.multitype.ItemViewProvider;
import com.beltetor.chatview.widgetlibrary.multitype.Items;
import com.beltetor.chatview.widgetlibrary.multitype.MultiTypeAdapter;
import com.beltetor.imlibrary.R;

import java.util.List;

public class ChatRoomView extends RecyclerView implements IChatView {

    public static final String TAG = ChatRoomView.class.getSimpleName();

    /**
     * An empty or null room id posts ChatErrorEvent(3) and returns at once, so no bus
     * subscription, adapter or model is created. initView runs before the model is obtained so
     * that items, adapter and layout manager exist before this view is handed to the model.
     */
    @Deprecated
    public void init(String roomid, String sign, ChatViewType type
            , IChatViewInfoProvider iChatViewInfoProvider) {
        MLog.d("TAG_CHAT", "ChatRoomView->init 进入房间：" + roomid);
        if (TextUtils.isEmpty(roomid)) {
            CVEventBusUtil.post(new ChatErrorEvent(3));
            return;
        }
        ChatStatusInstance.getInstance().init(getContext().getApplicationContext(), roomid, sign, iChatViewInfoProvider);

        CVEventBusUtil.register(this);
        this.roomid = roomid;

        initView(type);
        mChatModel = ChatModel.getInstance().
                getChatModel(getContext(), roomid, this, initListener);
    }

    /**
     * Backing list of the adapter, created in initView: history messages are added with addFirst,
     * live ones with addLast.
     */
    Items items;

    ChatModel mChatModel;
    String roomid;

    public enum ChatViewType {
        MODE_C2C,
        MODE_CHAT
    }

    /**
     * Stays MODE_C2C until initView sets the mode passed to init.
     */
    ChatViewType mCurrentChatViewType = ChatViewType.MODE_C2C;

    /**
     * Null until the first long press in chat mode; getContextMenuInfo returns whatever was built
     * last.
     */
    MessageLongPressMenuObject currMenuObject = null;


    OnMessageListener onMessageListener;

    public void setOnMessageListener(OnMessageListener messageListener) {
        this.onMessageListener = messageListener;
    }

    OnMenuListener onMenuListener;

    public void setOnMenuListener(OnMenuListener menuListener) {
        this.onMenuListener = menuListener;
    }


    /**
     * Consulted in onIntercepter; while null, every message passes through unchanged.
     */
    OnMessageIntercepter onMessageIntercepter;

    OnJumpListener onJumpListener;

    public void setOnJumpListener(OnJumpListener listener) {
        onJumpListener = listener;
    }

    OnAtUserListener onAtUserListener;

    public void setOnAtUserListener(OnAtUserListener listener) {
        onAtUserListener = listener;
    }

    public void setOnMessageIntercepter(OnMessageIntercepter listener) {
        onMessageIntercepter = listener;
    }


    public void setFollowProvider(IChatViewFollowProvider followProvider) {
        ChatStatusInstance.getInstance().setFollowProvider(followProvider);
    }

    /**
     * Forwards straight to mChatModel, so it needs init to have created the model first.
     */
    public void setMessageSendListener(OnActionCallBack listener) {
        mChatModel.setMessageSendListener(listener);
    }

    /**
     * onRoomReady is reported whether or not entry succeeded; history is requested only on success
     * with history enabled, and only one message (count 1).
     */
    ChatModel.ChatModelInitListener initListener = new ChatModel.ChatModelInitListener() {
        @Override
        public void onResult(String roomId, boolean success) {
            MLog.d("TAG_CHAT", "ChatRoomView->聊天室进入完成");
            if (onMessageListener != null) {
                onMessageListener.onRoomReady(roomId);
            }
            if (success && isNeedLoadHistory()) {
                loadMore(1);
            }
        }
    };

    /**
     * Counts live messages that arrived while the view was paused or scrolled away from the
     * bottom; reset to 0 by reachBottom and scrollToNewMsg.
     */
    private int newMsgNum = 0;

    public ChatRoomView(Context context) {
        super(context);
    }

    public ChatRoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatRoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    LinearLayoutManager mLinearLayoutManager;
    MultiTypeAdapter chatViewAdapter;


    /**
     * Scroll listener installed in initView; a pull loads 20 older messages, but only while
     * resumed.
     */
    OnPullLoadMoreListener onPullLoadMoreListener = new OnPullLoadMoreListener() {
        @Override
        public void onLoadMore() {
            if (resumed)
                loadMore(20);
        }

        @Override
        public void reachBottom() {
            // Reaching the bottom clears the counter and reports 0 so the host can hide its
            // new-message badge.
            newMsgNum = 0;
            if (onMessageListener != null) {
                onMessageListener.onNewMessage(newMsgNum);
            }
        }
    };

    /**
     * 是否需要加载历史记录
     */
    private boolean needLoadHistory = true;

    /**
     * Both the first load from initListener and pull loads go through loadMore, which checks this
     * flag; set it before the room is ready to suppress the first load.
     */
    public void setNeedLoadHistory(boolean load) {
        needLoadHistory = load;
    }


    private boolean isNeedLoadHistory() {
        return needLoadHistory;
    }

    /**
     * Text, system and recommend messages get the Simple providers in C2C mode and the full
     * providers in chat mode, and item spacing is dp_7 or dp_15 accordingly.
     */
    private void initView(ChatViewType type) {
        items = new Items();
        mCurrentChatViewType = type;

        if (mCurrentChatViewType == ChatViewType.MODE_C2C) {
            this.setBackgroundColor(Color.TRANSPARENT);
        } else {
            this.setBackgroundColor(Color.parseColor("#EEEEEE"));
        }

        // Predictive item animations are turned off on this layout manager.
        mLinearLayoutManager = new LinearLayoutManager(this.getContext()){
            @Override
            public boolean supportsPredictiveItemAnimations() {
                //禁用predictive animations效果
                return false;
            }
        };
        this.setLayoutManager(mLinearLayoutManager);
        chatViewAdapter = new MultiTypeAdapter(items);

        ItemViewProvider textMessageItemViewProvider = isC2cMode() ? new TextMessageItemViewProviderSimple() : new TextMessageItemViewProvider();
        chatViewAdapter.register(TextMessage.class,
                textMessageItemViewProvider);

        ItemViewProvider systemMessageItemViewProvider = isC2cMode() ? new SystemMessageItemViewProviderSimple() : new SystemMessageItemViewProvider();
        chatViewAdapter.register(SystemMessage.class,
                systemMessageItemViewProvider);

        ItemViewProvider recommendMessageItemViewProvider = isC2cMode() ? new RecommendMessageItemViewProviderSimple() : new RecommendMessageItemViewProvider();
        chatViewAdapter.register(RecommendMessage.class,
                recommendMessageItemViewProvider);

        //针对聊天模式和C2C模式，我们加入不同的spacing
        int spacingInPixels = this.getResources().getDimensionPixelSize(
                isC2cMode() ? R.dimen.dp_7 : R.dimen.dp_15);
        this.addItemDecoration(new VerticalSpaceItemDecoration(spacingInPixels));

        this.setAdapter(chatViewAdapter);
        // This listener is what drives both pull-to-load and reach-bottom detection.
        this.setOnScrollListener(onPullLoadMoreListener);
    }

    /**
     * Pull is disabled after every call, even when no request is made because the model is missing
     * or history is off; it is enabled again only when a history message arrives in addMessage.
     */
    private void loadMore(int onceLoadMaxMessageNum) {
        MLog.d("TAG_CHAT", "ChatRoomView->加载历史，条数" + onceLoadMaxMessageNum + " ,模式 = " + mCurrentChatViewType);
        if (mChatModel != null && isNeedLoadHistory()) {
            mChatModel.loadMore(roomid, onceLoadMaxMessageNum);
        } else {
            if (mChatModel == null)
                MLog.d("TAG_CHAT", "ChatRoomView->mChatModel == null 会话没有建立，加载历史失败" + mCurrentChatViewType);
            if (!isNeedLoadHistory())
                MLog.d("TAG_CHAT", "ChatRoomView->isNeedLoadHistory == false 会话没有建立，加载历史失败" + mCurrentChatViewType);
        }
        // Blocks further pulls while a load is in flight, so a repeated pull cannot request the
        // same page twice.
        enablePull(false);
    }


    /**
     * False until onResume; gates both pull loading and whether live messages count as unseen.
     */
    boolean resumed = false;

    public void onResume() {
        resumed = true;
    }


    public void onPause() {
        resumed = false;
    }


    /**
     * Returns true only when the text was handed to the model; whether the send succeeds is not
     * known here. Failures are checked in order: missing model, empty text, then lost connection,
     * and only the first matching toast is shown.
     */
    public boolean sendTextMessage(String msg) {
        //1.拦截断网和进不去聊天室
        //2.拦截 model为空
        if (mChatModel != null && isConnected && !TextUtils.isEmpty(msg)) {
            mChatModel.sendTextMessage(roomid, msg);
            return true;
        } else {
            if (mChatModel == null) {
                ChatViewToastUtil.showBigToast("聊天室初始化失败，请退出再进入重试");
            } else if (TextUtils.isEmpty(msg)) {
                ChatViewToastUtil.showBigToast("请输入内容");
            } else if (!isConnected) {
                ChatViewToastUtil.showBigToast("聊天室连接失败，请检查网络");
            }
            return false;
        }
    }

    /**
     * Starts true, so sending is allowed before any ChatConnectEvent arrives; updated by the bus
     * handler below.
     */
    boolean isConnected = true;

    @Subscribe
    public void onEvent(ChatConnectEvent chatEvent) {
        isConnected = chatEvent.connected;
    }


    @Deprecated
    public boolean sendCustomMessage(String msg) {
        //1.拦截断网和进不去聊天室
        //2.拦截 model为空
        if (mChatModel != null && isConnected && !TextUtils.isEmpty(msg)) {
            mChatModel.sendCustomTextMessage(roomid, msg, 123456L, "示例课程");
            return true;
        } else {
            if (mChatModel == null) {
                ChatViewToastUtil.showBigToast("聊天室初始化失败，请退出再进入重试");
            } else if (TextUtils.isEmpty(msg)) {
                ChatViewToastUtil.showBigToast("请输入内容");
            } else if (!isConnected) {
                ChatViewToastUtil.showBigToast("聊天室连接失败，请检查网络");
            }
            return false;
        }
    }

    /**
     * msg must be non-null, because isEmpty is called on it before anything else.
     */
    public boolean sendLikeMessage(CustomMessageBody msg) {
        //1.拦截断网和进不去聊天室
        //2.拦截 model为空
        if (mChatModel != null && isConnected && !msg.isEmpty()) {
            mChatModel.sendLikeMessage(roomid, msg);
            return true;
        } else {
            if (mChatModel == null) {
                ChatViewToastUtil.showBigToast("聊天室初始化失败，请退出再进入重试");
            } else if (msg.isEmpty()) {
                ChatViewToastUtil.showBigToast("消息为空");
            } else if (!isConnected) {
                ChatViewToastUtil.showBigToast("聊天室连接失败，请检查网络");
            }
            return false;
        }
    }

    /**
     * Same checks and toasts as sendLikeMessage, but the body goes through the model's custom text
     * path.
     */
    public boolean sendCustomMessage(CustomMessageBody msg) {
        //1.拦截断网和进不去聊天室
        //2.拦截 model为空
        if (mChatModel != null && isConnected && !msg.isEmpty()) {
            mChatModel.sendCustomTextMessage(roomid, msg);
            return true;
        } else {
            if (mChatModel == null) {
                ChatViewToastUtil.showBigToast("聊天室初始化失败，请退出再进入重试");
            } else if (msg.isEmpty()) {
                ChatViewToastUtil.showBigToast("消息为空");
            } else if (!isConnected) {
                ChatViewToastUtil.showBigToast("聊天室连接失败，请检查网络");
            }
            return false;
        }
    }

    /**
     * Sends directly through a C2C conversation to receiverId, bypassing ChatModel and the
     * isConnected check, and adds nothing to this list; a null callBack just ignores the outcome.
     */
    public void sendC2CMessage(CustomMessageBody msg, String receiverId, OnActionCallBack callBack) {
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, receiverId);
        conversation.sendMessage(msg.toTimMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int errorCode, String desc) {
                if (callBack != null) {
                    callBack.failed(errorCode, desc);
                }
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                if (callBack != null) {
                    callBack.success(timMessage);
                }
            }
        });
    }

    /**
     * Queries members of the group named by the roomid field, so it reflects the room given to
     * init.
     */
    public void getGroupMembers(OnActionCallBack callBack) {
        TIMGroupManagerExt.getInstance().getGroupMembers(roomid, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
            @Override
            public void onError(int code, String desc) {
                if (callBack != null) {
                    callBack.failed(code, desc);
                }
            }

            @Override
            public void onSuccess(List<TIMGroupMemberInfo> timGroupMemberInfos) {
                if (callBack != null) {
                    callBack.success(timGroupMemberInfos);
                }
            }
        });
    }

    /**
     * Asks the SDK for the groups the current user has joined and passes the list or the error
     * code to the callback.
     */
    public void getJoinedGroupList(final OnActionCallBack<List<TIMGroupBaseInfo>> onActionCallBack) {
        TIMGroupManagerExt.getInstance().getGroupList(new TIMValueCallBack<List<TIMGroupBaseInfo>>() {
            @Override
            public void onError(int errorCode, String desc) {
                if (onActionCallBack != null) {
                    onActionCallBack.failed(errorCode, desc);
                }
            }

            @Override
            public void onSuccess(List<TIMGroupBaseInfo> timGroupBaseInfos) {
                if (onActionCallBack != null) {
                    onActionCallBack.success(timGroupBaseInfos);
                }
            }
        });
    }

    /**
     * The roomid parameter hides the field, so any group id can be left; success is reported with
     * null.
     */
    public void quitGroupById(String roomid, final OnActionCallBack callBack) {
        TIMGroupManager.getInstance().quitGroup(roomid, new TIMCallBack() {
            @Override
            public void onError(int errorCode, String desc) {
                if (callBack != null) {
                    callBack.failed(errorCode, desc);
                }
            }

            @Override
            public void onSuccess() {
                if (callBack != null) {
                    callBack.success(null);
                }
            }
        });
    }

    /**
     * Deletes the group with the given id; like quitGroupById, success carries null.
     */
    public void deleteGroupById(String roomid, final OnActionCallBack callBack) {
        TIMGroupManager.getInstance().deleteGroup(roomid, new TIMCallBack() {
            @Override
            public void onError(int errorCode, String desc) {
                if (callBack != null) {
                    callBack.failed(errorCode, desc);
                }
            }

            @Override
            public void onSuccess() {
                if (callBack != null) {
                    callBack.success(null);
                }
            }
        });
    }


    /**
     * Fetches profiles for the given user ids and hands the SDK's list or error to the callback.
     */
    public void getUsersProfile(List<String> userIds, final OnActionCallBack callBack) {
        TIMFriendshipManager.getInstance().getUsersProfile(userIds, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int errorCode, String desc) {
                if (callBack != null) {
                    callBack.failed(errorCode, desc);
                }
            }

            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                if (callBack != null) {
                    callBack.success(timUserProfiles);
                }
            }
        });
    }

    /**
     * Lets the host add a provider for its own message class; the adapter exists only after init.
     */
    public void registerViewHolder(@NonNull Class<?> clazz, @NonNull ItemViewProvider provider) {
        chatViewAdapter.register(clazz, provider);
    }


    /**
     * The intercepter's answer decides the outcome: null drops the message (null is returned), a
     * custom register installs its provider for its class and returns its replacement message, and
     * anything else returns the original. The provider is registered again for every custom
     * message.
     */
    @Override
    public BaseMessage onIntercepter(BaseMessage message) {
        if (onMessageIntercepter != null) {
            CustomRegister customRegister = onMessageIntercepter.onIntercepter(message);
            if (customRegister == null) {
                MLog.d("TAG_CHAT", "ChatRoomView->onIntercepter 消息被抛弃:" + message.getUserName());
                message = null;
            } else if (customRegister.isCustom()) {
                MLog.d("TAG_CHAT", "ChatRoomView->onIntercepter 消息被自定义:" + message.getUserName());
                chatViewAdapter.register(customRegister.getMessageClass(), customRegister.getItemViewProvider());
                message = customRegister.getCutsomMessage();
            } else {
                MLog.d("TAG_CHAT", "ChatRoomView->onIntercepter 消息未做任何处理");
            }
        }
        return message;
    }


    @Override
    public void addMessage(final BaseMessage msg, final boolean isHistory) {

        // Posting to the view's queue runs the list change on the UI thread, so the model can call
        // this from any thread.
        this.post(new Runnable() {
            @Override
            public void run() {
                if (isHistory) {
                    items.addFirst(msg);
                } else {
                    items.addLast(msg);
                }

                //未resume或不在底部，给newMsgNum加一
                //不是历史消息
                boolean hasNew = (!resumed || !isAtBottom()) && onMessageListener != null && !isHistory;
                if (hasNew) {
                    newMsgNum = newMsgNum + 1;
                    onMessageListener.onNewMessage(newMsgNum);
                }

                if (isHistory) {
                    //历史加载完成，重新允许下拉加载
                    enablePull(true);
                    // History uses a single insert at position 0; live messages refresh the whole
                    // adapter instead.
                    chatViewAdapter.notifyItemInserted(0);
                } else {
                    chatViewAdapter.notifyDataSetChanged();
                    // Only follows the newest message when the user was already near the bottom,
                    // so reading older messages is not interrupted.
                    if (isAtBottom()) {
                        if (chatViewAdapter.getItemCount() > 0) {
                            smoothScrollToPosition(Integer.MAX_VALUE);
                        }
                        MLog.d("TAG_CHAT", "ChatRoomView->run 在底部");
                        // The jump to the last index needs at least two items, since index 0 is
                        // not scrolled to.
                        int realPostion = mLinearLayoutManager.getItemCount() - 1;
                        if (realPostion > 0) {
                            MLog.d("TAG_CHAT", "ChatRoomView->run 滚到底");
                            mLinearLayoutManager.scrollToPosition(realPostion);
                        }
                    }

                }

            }
        });

    }

    /**
     * Near the bottom means within two rows of the last item, or nothing laid out yet (position
     * -1). With 20 items the last index is 19: last visible 17 gives 2 and counts as bottom, 16
     * gives 3 and does not.
     */
    private boolean isAtBottom() {
        int itemCount = mLinearLayoutManager.getItemCount() - 1;
        int lastVisibleItem = mLinearLayoutManager.findLastVisibleItemPosition();
        boolean atBottom;
        if (lastVisibleItem == -1) {
            atBottom = true;
        } else if (itemCount - lastVisibleItem <= 2) {
            atBottom = true;
        } else {
            atBottom = false;
        }
        return atBottom;
    }


    /**
     * Jumps to the first unseen message: with 30 items and 4 new ones it scrolls to 26, the first
     * of indices 26 to 29. The counter is cleared without calling onNewMessage.
     */
    public void scrollToNewMsg() {
        this.scrollToPosition(chatViewAdapter.getItemCount() - newMsgNum);
        newMsgNum = 0;
    }

    public interface OnMessageIntercepter {
        CustomRegister onIntercepter(BaseMessage message);
    }

    public interface OnMessageListener {
        void onNewMessage(int newMessageNumber);

        void onRoomReady(String chatRoomId);

        void onError(int code, String description);
    }


    public interface OnMenuListener{
        void showMenu(MessageLongPressMenuObject menuObject);
    }

    public interface OnJumpListener{
        void jump(long userId);
    }

    public interface OnAtUserListener{
        void atUser(long userId,String userNick);
    }


    /**
     * No model, or a null answer from it, counts as not shielded.
     */
    public boolean isShield() {
        boolean shield = false;
        if (mChatModel != null) {
            Boolean result = mChatModel.isShield(roomid);
            shield = result != null ? result : false;
        }
        return shield;
    }


    /**
     * Leaves the room without forcing exit and without the anchor flag.
     */
    public void destroy() {
        destroy(false, false);
    }

    /**
     * resumed is cleared first so no further pull load starts; the model is told about the exit
     * with both flags, the list and recycled views are cleared with a posted refresh, and the bus
     * subscription from init is dropped.
     */
    public void destroy(boolean forceExitRoom, boolean isAnchorExit) {
        resumed = false;
        MLog.d("TAG_CHAT", "ChatRoomView->destroy");
        if (mChatModel != null) {
            mChatModel.onDestroy(roomid, this, forceExitRoom, isAnchorExit);
        } else {
            MLog.d("TAG_CHAT", "ChatRoomView->会话为空，不用销毁");
        }
        if (items != null) {
            items.clear();
            this.getRecycledViewPool().clear();
            post(new Runnable() {
                @Override
                public void run() {
                    chatViewAdapter.notifyDataSetChanged();
                }
            });
        }
        CVEventBusUtil.unRegister(this);
    }


    private boolean isC2cMode() {
        return mCurrentChatViewType == ChatViewType.MODE_C2C;
    }

    private boolean isChatMode() {
        return mCurrentChatViewType == ChatViewType.MODE_CHAT;
    }

    private void enablePull(boolean isEnable) {
        if (onPullLoadMoreListener != null) {
            onPullLoadMoreListener.setPullEnable(isEnable);
        }
    }

    public void setStackFromEnd(boolean isstackFromEnd) {
        if (mLinearLayoutManager != null) {
        }
    }

    /**
     * Does nothing before a model exists.
     */
    public void shiledChat(boolean isshiled) {
        if (mChatModel != null) {
            mChatModel.shield(roomid, isshiled);
        }
    }


    /**
     * Only acts in chat mode; the message is removed by object but the removal animation uses the
     * position from the event, so the two must match.
     */
    @Subscribe
    public void onEventMainThread(RecommendCloseEvent recommenEvent) {
        if (isChatMode()) {
            int position = recommenEvent.recommendItemPostion;
            items.remove(recommenEvent.recommendMessage);
            chatViewAdapter.notifyItemRemoved(position);
        }
    }

    /**
     * 返回长按消息时生成的菜单对象
     */
    @Override
    protected ContextMenu.ContextMenuInfo getContextMenuInfo() {
        MLog.d("TAG_CHAT", "ChatRoomView->getContextMenuInfo ");
        return currMenuObject;
    }


    /**
     * 在消息的长按消息监听中， 我们拿到回调，进行menu显示
     */
    @Subscribe
    public void onEvent(MessageLongPressEvent textMessage) {
        if (isChatMode() && textMessage != null) {
            MLog.d("TAG_CHAT", "ChatRoomView->onEvent show");
            currMenuObject = new MessageLongPressMenuObject();
            currMenuObject.setLongPressContent(textMessage);
            if (onMenuListener != null) {
                onMenuListener.showMenu(currMenuObject);
            }
        }
    }

    /**
     * The position must be a valid index in items.
     */
    public void deleteMessage(int postion) {
        items.remove(postion);
        chatViewAdapter.notifyItemRemoved(postion);
    }

    /**
     * Relays chat errors, such as the empty-room-id error posted by init, to the host.
     */
    @Subscribe
    public void onEvent(ChatErrorEvent event) {
        if (onMessageListener != null) {
            onMessageListener.onError(event.getErrorCode(), event.getDescription());
        }
    }

    /**
     * Forwards a user jump request from a message view to the host, if a listener is set.
     */
    @Subscribe
    public void onEvent(JumpEvent event) {
        if (onJumpListener != null) {
            onJumpListener.jump(event.userId);
        }
    }

    /**
     * Forwards an @-mention of a user, with id and nickname, to the host, if a listener is set.
     */
    @Subscribe
    public void onEvent(AtUserEvent event) {
        if (onAtUserListener != null) {
            onAtUserListener.atUser(event.userId,event.userNick);
        }
    }
}
