/*
 * Bridges group-chat traffic from the IM SDK to subclasses. listenMessage opens a conversation per
 * room and registers one message listener and a connection listener; connection changes go out as
 * ChatConnectEvent posts. Live messages, messages confirmed by sendMessageCallback and pages
 * fetched by getMessageHistory all pass through onParseIMMessage. It drops deleted and already
 * seen ids, keeps the oldest message per room as the next history anchor, and hands each element
 * to the system, custom or text parser. Those parsers build beans, attach sender profiles and call
 * the abstract handle methods, so listenMessage must run first to create the id set.
 */
package com.beltetor.chatview.view.chatroom.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.TIMConnListener;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupSystemElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.beltetor.chatview.utils.CVEventBusUtil;
import com.beltetor.chatview.utils.ChatViewListUtils;
import com.beltetor.chatview.utils.ChatViewToastUtil;
import com.beltetor.chatview.utils.MLog;
import com.beltetor.chatview.view.chatroom.bean.message.CustomMessage;
import com.beltetor.chatview.view.chatroom.bean.message.SystemMessage;
import com.beltetor.chatview.view.chatroom.bean.message.TextMessage;
import com.beltetor.chatview.view.chatroom.events.ChatConnectEvent;
import com.beltetor.chatview.view.chatroom.provider.OnActionCallBack;
import com.beltetor.chatview.view.chatroom.utils.ChatProfileUtils;
import com.beltetor.chatview.view.chatroom.utils.StatusConvertUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

//此类持聊天室消息相关
public abstract class ChatBaseModel extends BaseModel {
    private static final String TAG = ChatBaseModel.class.getSimpleName();

    /**
     * Turns SDK connection callbacks into ChatConnectEvent posts; a disconnect also carries the
     * SDK code and description, while the Wi-Fi auth callback is ignored.
     */
    TIMConnListener timConnListener = new TIMConnListener() {
        @Override
        public void onConnected() {
            ChatConnectEvent connectEvent = new ChatConnectEvent();
            connectEvent.connected = true;
            CVEventBusUtil.post(connectEvent);
            MLog.d("TAG_CHAT", "ChatBaseModel->onConnected ");
        }

        @Override
        public void onDisconnected(int code, String desc) {
            MLog.d("TAG_CHAT", "ChatBaseModel->onDisconnected code = " + code + ", desc =" + desc);
            ChatConnectEvent connectEvent = new ChatConnectEvent();
            connectEvent.connected = false;
            connectEvent.code = code;
            connectEvent.msg = desc;
            CVEventBusUtil.post(connectEvent);
        }

        @Override
        public void onWifiNeedAuth(String name) {

        }
    };

    /**
     * When set, send results go to this callback instead of the default error toasts.
     */
    protected OnActionCallBack mMessageSendLister;

    /**
     * Can be called once per room: each call adds or replaces that room's conversation, while the
     * id set and listeners stay shared across rooms.
     */
    public void listenMessage(String roomid) {
        MLog.d("TAG_CHAT", "ChatModel->initChatModel 监听聊天室会话：" + roomid);
        if (mMessageIdSet == null) {
            mMessageIdSet = new HashSet<>();
        }
        // 添加消息监听器
        TIMManager.getInstance().removeMessageListener(messageListener);
        // The removal just before this keeps the single messageListener instance registered once,
        // however many rooms call listenMessage.
        TIMManager.getInstance().addMessageListener(messageListener);
        mGroupConversation.put(roomid, TIMManager.getInstance().getConversation(TIMConversationType.Group, roomid));
        TIMManager.getInstance().getUserConfig().setConnectionListener(timConnListener);
    }

    /**
     * Keyed by room id; every send and history call does nothing for a room that listenMessage has
     * not registered.
     */
    protected HashMap<String, TIMConversation> mGroupConversation = new HashMap<>();
    /**
     * Per room, the message with the smallest timestamp parsed so far, live or history, used as
     * the starting point of the next history page.
     */
    protected HashMap<String, TIMMessage> mOldestMessage = new HashMap<>();
    /**
     * Ids of every message that passed the filter, across all rooms, so the same message is handed
     * to subclasses at most once.
     */
    protected Set<String> mMessageIdSet;

    /**
     * Each batch of incoming messages goes straight into the live parsing path.
     */
    private TIMMessageListener messageListener = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> msgs) {
            parseIMMessage(msgs);
            return false;
        }
    };

    /**
     * 拉取历史消息
     */
    public void getMessageHistory(String roomid, int count) {
        // Unknown rooms are silently skipped, and no callback fires.
        if (mGroupConversation.get(roomid) != null) {
            // The anchor is null until a message of this room has been parsed or after
            // clearOldestMessage, so the first page is fetched without a starting message.
            new TIMConversationExt(mGroupConversation.get(roomid)).getMessage(count, mOldestMessage.get(roomid), historyMessageCallback);
        }
    }

    /*
     *发送聊天文字消息
     */
    public void sendTextMessage(String roomid, String text) {
        // Empty or null text and unregistered rooms are ignored without any feedback.
        if (!TextUtils.isEmpty(text) && mGroupConversation.get(roomid) != null) {
            mGroupConversation.get(roomid).sendMessage(generateTextMessage(text), sendMessageCallback);
        }
    }

    /**
     * Builds a message with exactly one text element; the conversation is chosen by the caller.
     */
    private TIMMessage generateTextMessage(String text) {
        TIMMessage msg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        msg.addElement(elem);
        return msg;
    }

    /**
     * Callers build the full message; this only routes it through the shared send callback.
     */
    protected void sendLikeMessage(String roomid, TIMMessage message) {
        if (mGroupConversation.get(roomid) != null) {
            mGroupConversation.get(roomid).sendMessage(message, sendMessageCallback);
        }
    }
    protected void sendCustomTextMessage(String roomid, TIMMessage message) {
        if (mGroupConversation.get(roomid) != null) {
            mGroupConversation.get(roomid).sendMessage(message, sendMessageCallback);
        }
    }
    /*
     *发送消息的回调
     */
    private TIMValueCallBack<TIMMessage> sendMessageCallback = new TIMValueCallBack<TIMMessage>() {
        @Override
        public void onError(int code, String desc) {
            MLog.d("TAG_CHAT", TAG + "->onError sendMessageCallback send re back message error | result = " + code + " errorMsg =" + desc);
            // A registered listener takes over error reporting entirely, so no toast is shown in
            // that case.
            if (mMessageSendLister != null) {
                mMessageSendLister.failed(code, desc);
            } else {
                // Code 10017 shows the muted-user toast and 80001 the sensitive-words toast; every
                // other code is shown raw with its description.
                if (code == 10017) {
                    ChatViewToastUtil.showErrorToast("发送失败，您已被禁言");
                } else if (code == 80001) {
                    ChatViewToastUtil.showErrorToast("您的消息中包含敏感词汇，请修改后重新发送");
                } else {
                    ChatViewToastUtil.showErrorToast("发送失败:" + code + ":" + desc);
                }
            }
        }

        @Override
        public void onSuccess(final TIMMessage msg) {
            MLog.d("TAG_CHAT", TAG + "->onSuccess 发送成功");
            // A successful send is parsed as a live message, so the sender sees it through the
            // same handlers, and its id enters mMessageIdSet.
            parseIMMessage(ChatViewListUtils.asList(msg));
            if (mMessageSendLister != null) {
                mMessageSendLister.success("发送成功");
            }
        }
    };

    // 获取历史信息的回调
    private TIMValueCallBack<List<TIMMessage>> historyMessageCallback = new TIMValueCallBack<List<TIMMessage>>() {
        @Override
        public void onError(int code, String desc) {
            MLog.d("TAG_CHAT", TAG + "->historyMessageCallback onError send re back message error | result = " + code + " errorMsg =" + desc);
        }

        @Override
        public void onSuccess(List<TIMMessage> result) {
            //获取消息成功
            MLog.d("TAG_CHAT", "ChatBaseModel->onSuccess " + "获取历史消息成功");
            // An empty page means there is no older history; a non-empty page is parsed with
            // isHistory true.
            if (result.size() == 0) {
                nomoreMessage();
            } else {
                parseHistoryMessage(result);
            }
        }
    };

    /**
     * Called on an empty history page; it currently takes no action.
     */
    private void nomoreMessage() {
    }


    public void setMessageSendListener(OnActionCallBack mMessageSendLister) {
        this.mMessageSendLister = mMessageSendLister;
    }

    /**
     * 解析历史消息
     */
    private void parseHistoryMessage(List<TIMMessage> msg) {
        TIMMessage currMsg;
        // History pages are walked from the first element to the last, unlike live batches.
        for (int i = 0; i <= msg.size() - 1; i++) {
            currMsg = msg.get(i);
            onParseIMMessage(currMsg, true);
        }
    }

    /**
     * 解析实时消息
     */
    private void parseIMMessage(List<TIMMessage> list) {
        //有新消息回调
        TIMMessage currMsg;
        // Live batches are walked from the last element back to the first, e.g. a list of three is
        // parsed at indices 2, 1, 0.
        for (int i = list.size() - 1; i >= 0; i--) {
            currMsg = list.get(i);
            onParseIMMessage(currMsg, false);
        }
    }

    /**
     * Returns true for deleted or already seen messages; otherwise it records the id as a side
     * effect, so a message is accepted only the first time it passes.
     */
    private boolean shouldFilterMessage(TIMMessage currMsg) {
        if (currMsg.status() == TIMMessageStatus.HasDeleted) {
            MLog.d("TAG_CHAT", "ChatBaseModel->onParseIMMessage " + "消息被删除，忽略");
            return true;
        }
        // Throws if listenMessage never ran, since mMessageIdSet is created only there.
        if (mMessageIdSet.contains(currMsg.getMsgId())) {
            MLog.d("TAG_CHAT", "ChatBaseModel->onParseIMMessage " + "重复消息，丢弃");
            return true;
        }
        mMessageIdSet.add(currMsg.getMsgId());
        return false;
    }

    private void onParseIMMessage(TIMMessage currMsg, boolean isHistory) {
        if (shouldFilterMessage(currMsg)) {
            return;
        }
        // The room key for the oldest-message map can differ from the peer passed to the handlers,
        // because getRoomId falls back to a group system element's group id.
        String roomid = getRoomId(currMsg);
        // Keeps the earliest timestamp: with a stored anchor at 100, a message at 90 replaces it
        // and one at 120 does not.
        if (mOldestMessage.get(roomid) == null) {
            mOldestMessage.put(roomid, currMsg);
        } else if (currMsg.timestamp() < mOldestMessage.get(roomid).timestamp()) {
            mOldestMessage.put(roomid, currMsg);
        }
        for (int j = 0; j < currMsg.getElementCount(); j++) {
            TIMElem elem = currMsg.getElement(j);
            if (elem == null) {
                MLog.d("TAG_CHAT", TAG + "->parseIMMessage getElement == null");
            } else {
                //获取当前元素的类型
                TIMElemType elemType = elem.getType();
                // System elements are checked in their own if, so this branch and the custom/text
                // chain below stay independent; other element types are skipped.
                if (elemType == TIMElemType.GroupSystem) {
                    TIMGroupSystemElem e = (TIMGroupSystemElem) elem;
                    parseSystemMsg(currMsg, e);
                }
                if (elemType == TIMElemType.Custom) {
                    parseCustomMsg(currMsg, (TIMCustomElem) elem, isHistory);
                } else if (elemType == TIMElemType.Text) {
                    parseTextMsg(currMsg, (TIMTextElem) elem, isHistory);
                }
            }
        }
    }


    /**
     * Uses the conversation peer and, only when it is empty, scans all elements; if several group
     * system elements exist, the last one's group id wins, and null is returned for a null
     * message.
     */
    private String getRoomId(TIMMessage currMsg) {
        String groupId = null;
        if (currMsg != null) {
            groupId = currMsg.getConversation().getPeer();
            if (TextUtils.isEmpty(groupId)) {
                int count = (int) currMsg.getElementCount();
                for (int i = 0; i < count; i++) {
                    TIMElem element = currMsg.getElement(i);
                    if (element.getType() == TIMElemType.GroupSystem) {
                        groupId = ((TIMGroupSystemElem) element).getGroupId();
                    }
                }
            }
        }
        return groupId;
    }


    /**
     * The element payload must be UTF-8 JSON. Any exception, including a bad payload, is logged,
     * and the message is dropped without reaching the handler, though its id is already recorded.
     */
    private void parseCustomMsg(TIMMessage currMsg, TIMCustomElem elem, boolean isHistory) {
        MLog.d("TAG_CHAT", "ChatBaseModel->parseCustomMsg " + "收到自定义消息");
        try {
            /**
             * 可能是点赞消息
             */
            String ext = new String(elem.getData(), "UTF-8");
            JSONObject data = JSONObject.parseObject(ext);
            final CustomMessage customMessage = new CustomMessage(data);
            customMessage.setElement(elem);
            customMessage.setMessage(currMsg);
            customMessage.setTimeStamp(currMsg.timestamp());
            customMessage.setStatus(StatusConvertUtils.convertTimMessageStatus(currMsg));
            // Messages sent by this user get the local profile and are delivered at once; others
            // need a sender profile first.
            if (currMsg.isSelf()) {
                /**
                 * 本地回来的自定义消息
                 */
                ChatProfileUtils.fillSlefProfileToTextMessage(customMessage);
                handleCustomMessage(currMsg.getConversation().getPeer(), customMessage, isHistory);
            } else {
                // When the message carries a profile, it is used directly; otherwise the profile
                // is fetched and the handler runs later from the SDK callback, so delivery order
                // can differ from parse order.
                TIMUserProfile senderProfile = currMsg.getSenderProfile();
                if (senderProfile != null) {
                    if (ChatProfileUtils.fillUserProfileToTextMessage(customMessage, senderProfile)) {
                        handleCustomMessage(currMsg.getConversation().getPeer(), customMessage, isHistory);
                    }
                } else {
                    TIMFriendshipManager.getInstance().getUsersProfile(ChatViewListUtils.asList(currMsg.getSender()), new TIMValueCallBack<List<TIMUserProfile>>() {
                        @Override
                        public void onError(int code, String desc) {
                            MLog.d("TAG_CHAT", TAG + "->onError 获取用户资料失败 ：" + " " + code + "" + desc);
                        }

                        @Override
                        public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                            MLog.d("TAG_CHAT", TAG + "->onSuccess " + timUserProfiles.size() + "");
                            // Only the first returned profile is used, since exactly one user id
                            // was requested; the message reaches the handler only if the profile
                            // fill reports success.
                            TIMUserProfile userProfile = null;
                            if (timUserProfiles != null) {
                                userProfile = timUserProfiles.get(0);
                            }
                            if (userProfile != null) {
                                if (ChatProfileUtils.fillUserProfileToTextMessage(customMessage, userProfile)) {
                                    handleCustomMessage(currMsg.getConversation().getPeer(), customMessage, isHistory);
                                }
                            } else {
                                MLog.e("TAG_CHAT", "ChatBaseModel->onSuccess " + "获取用户资料失败");
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            // The fetch failure path above only logs, so a message whose profile cannot be loaded
            // is never delivered.
            MLog.e("TAG_CHAT", TAG + "->parseCustomMsg exception = " + e.getMessage());
        }

    }

    /**
     * Unlike custom messages, status is set only for the user's own text messages; the profile
     * handling matches parseCustomMsg.
     */
    private void parseTextMsg(TIMMessage currMsg, TIMTextElem elem, boolean isHistory) {
        MLog.d("TAG_CHAT", "ChatBaseModel->parseTextMsg " + "文本消息");
        final TextMessage msg = new TextMessage();
        msg.setContent(elem.getText());
        msg.setTimeStamp(currMsg.timestamp());
        msg.setMessage(currMsg);
        msg.setElement(elem);
        if (currMsg.isSelf()) {
            msg.setStatus(StatusConvertUtils.convertTimMessageStatus(currMsg));
            /**
             * 填充自己的消息的用户信息
             */
            ChatProfileUtils.fillSlefProfileToTextMessage(msg);
            handleTextMessage(currMsg.getConversation().getPeer(), msg, isHistory);
        } else {
            TIMUserProfile senderProfile = currMsg.getSenderProfile();
            if (senderProfile != null) {
                if (ChatProfileUtils.fillUserProfileToTextMessage(msg, senderProfile)) {
                    handleTextMessage(currMsg.getConversation().getPeer(), msg, isHistory);
                }
            } else {
                TIMFriendshipManager.getInstance()
                        .getUsersProfile(ChatViewListUtils.asList(currMsg.getSender()), new TIMValueCallBack<List<TIMUserProfile>>() {
                            @Override
                            public void onError(int code, String desc) {
                                MLog.e("TAG_CHAT", TAG + "->onError " + code + desc);
                            }

                            @Override
                            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                                TIMUserProfile userProfile = null;
                                if (timUserProfiles != null) {
                                    userProfile = timUserProfiles.get(0);
                                }
                                if (userProfile != null) {
                                    if (ChatProfileUtils.fillUserProfileToTextMessage(msg, userProfile)) {
                                        handleTextMessage(currMsg.getConversation().getPeer(), msg, isHistory);
                                    }
                                } else {
                                    MLog.e("TAG_CHAT", "ChatBaseModel->onSuccess " + "获取用户信息失败");
                                }
                            }
                        });
            }
        }
    }

    /**
     * The group system element's user data is parsed as UTF-8 JSON and routed by the element's own
     * group id; failures are logged and the message is dropped.
     */
    private void parseSystemMsg(TIMMessage currMsg, TIMGroupSystemElem elem) {
        MLog.d("TAG_CHAT", "ChatBaseModel->parseSystemMsg " + "收到系统消息");
        try {
            String background = new String(elem.getUserData(), "UTF-8");
            JSONObject data = JSONObject.parseObject(background);
            SystemMessage systemMessage = new SystemMessage(data);
            systemMessage.setTimeStamp(currMsg.timestamp());
            systemMessage.setMessage(currMsg);
            systemMessage.setElement(elem);
            handleSystemMessage(elem.getGroupId(), systemMessage);
        } catch (Exception e) {
            e.printStackTrace();
            MLog.d("TAG_CHAT", TAG + "->parseSystemMsg exception = " + e.toString());
        }
    }

    @Override
    public void onDestroy() {
        // Only unregisters the message listener; conversations, anchors and seen ids stay in
        // memory.
        TIMManager.getInstance().removeMessageListener(messageListener);
    }

    /**
     * With the anchor removed, the next getMessageHistory for this room starts again from a null
     * anchor.
     */
    public void clearOldestMessage(String roomId) {
        mOldestMessage.remove(roomId);
    }

    /**
     * After clearing, messages seen before can pass the filter again.
     */
    public void clearMessageIdSet() {
        if (mMessageIdSet != null) {
            mMessageIdSet.clear();
        }
    }

    /**
     * Clears the ids shared by all rooms, not just this one, then unregisters the listener.
     */
    public void onDestroy(String roomId) {
        if (mMessageIdSet != null) {
            mMessageIdSet.clear();
        }
        onDestroy();
    }

    /**
     * Called for each accepted custom message, with the conversation peer as room id and whether
     * it came from a history page.
     */
    protected abstract void handleCustomMessage(String roomId, CustomMessage customMessage, boolean isHistory);

    /**
     * Called for group system messages; there is no history flag, and the room id comes from the
     * element.
     */
    protected abstract void handleSystemMessage(String roomId, SystemMessage systemMessage);

    /**
     * Called for each accepted text message once its sender profile has been filled.
     */
    protected abstract void handleTextMessage(String roomId, TextMessage msg, boolean isHistory);
}
