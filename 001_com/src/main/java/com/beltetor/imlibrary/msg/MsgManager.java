package com.beltetor.imlibrary.msg;

import android.text.Editable;

import com.alibaba.fastjson.JSON;
import com.beltetor.imlibrary.log.IMLog;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Single chat messages over the IM SDK: send text/image, resend, history, unread count, typing
 * status and new-message listeners. Deleted messages are remembered for the process and left out
 * of history.
 */
public class MsgManager {
    private static final Map<OnNewMsgListener, TIMMessageListener> sListeners = new HashMap<>();
    private static final Set<String> sDeletedMsgIds = new HashSet<>();

    public TIMConversation getC2CConversation(String peer) {
        return TIMManager.getInstance().getConversation(TIMConversationType.C2C, peer);
    }

    public IMMessage sendTextMsg(IMConversation conversation, Editable text, OnSendListener listener) {
        TIMMessage msg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text == null ? "" : text.toString());
        if (msg.addElement(elem) != 0) {
            IMLog.e("sendTextMsg addElement failed");
            return null;
        }
        return send(conversation.getConversation(), msg, listener);
    }

    /**
     * @param isOrigin whether the original picture is sent; the SDK keeps the file as given
     */
    public IMMessage sendImageMsg(IMConversation conversation, String path, boolean isOrigin, OnSendListener listener) {
        TIMMessage msg = new TIMMessage();
        TIMImageElem elem = new TIMImageElem();
        elem.setPath(path);
        if (msg.addElement(elem) != 0) {
            IMLog.e("sendImageMsg addElement failed");
            return null;
        }
        return send(conversation.getConversation(), msg, listener);
    }

    public void sendMsgAgain(IMMessage message, OnSendListener listener) {
        if (message == null || message.conversation == null) {
            if (listener != null) {
                listener.onError(message, -1, "no conversation to resend in");
            }
            return;
        }
        sendInto(message.conversation, message, listener);
    }

    /**
     * Tells the other user that this user starts or stops typing (custom message, userAction 2001)
     */
    public void input(IMConversation conversation, boolean isInput) {
        IMCustomData data = new IMCustomData();
        data.setUserAction(IMCustomData.USER_ACTION_INPUT);
        IMCustomData.CustomInfo info = new IMCustomData.CustomInfo();
        info.setInputStatus(isInput ? "onInput" : "stopInput");
        data.setCustomInfo(info);
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(JSON.toJSONString(data).getBytes(Charset.forName("UTF-8")));
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        conversation.getConversation().sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                IMLog.e("input status send failed " + code + " " + desc);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
            }
        });
    }

    public void remove(IMMessage message) {
        if (message != null && message.getMessage() != null) {
            synchronized (sDeletedMsgIds) {
                sDeletedMsgIds.add(message.getMessage().getMsgId());
            }
        }
    }

    /**
     * @param last the oldest message already shown, or null for the newest page
     */
    public void getRoamMsg(TIMConversation conversation, int count, TIMMessage last, final OnRoamListener listener) {
        conversation.getMessage(count, last, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                listener.onError(code, desc);
            }

            @Override
            public void onSuccess(List<TIMMessage> timMessages) {
                List<TIMMessage> list = new ArrayList<>();
                for (TIMMessage msg : timMessages) {
                    if (msg != null && !isDeleted(msg)) {
                        list.add(msg);
                    }
                }
                listener.onSuccess(list);
            }
        });
    }

    public long getUnreadNum(IMConversation conversation) {
        return conversation.getConversation().getUnreadMessageNum();
    }

    public void clearUnreadNum(IMConversation conversation, TIMCallBack callBack) {
        conversation.getConversation().setReadMessage(null, callBack);
    }

    public void setMessageListener(final OnNewMsgListener listener) {
        synchronized (sListeners) {
            if (sListeners.containsKey(listener)) {
                return;
            }
            TIMMessageListener timListener = new TIMMessageListener() {
                @Override
                public boolean onNewMessages(List<TIMMessage> msgs) {
                    List<IMMessage> list = new ArrayList<>();
                    for (TIMMessage msg : msgs) {
                        list.add(new IMMessage(msg));
                    }
                    return listener.onNewMsg(list);
                }
            };
            sListeners.put(listener, timListener);
            TIMManager.getInstance().addMessageListener(timListener);
        }
    }

    public void removeMessageListener(OnNewMsgListener listener) {
        synchronized (sListeners) {
            TIMMessageListener timListener = sListeners.remove(listener);
            if (timListener != null) {
                TIMManager.getInstance().removeMessageListener(timListener);
            }
        }
    }

    private static boolean isDeleted(TIMMessage msg) {
        synchronized (sDeletedMsgIds) {
            return sDeletedMsgIds.contains(msg.getMsgId());
        }
    }

    private IMMessage send(TIMConversation conversation, TIMMessage msg, OnSendListener listener) {
        IMMessage message = new IMMessage(msg);
        sendInto(conversation, message, listener);
        return message;
    }

    private void sendInto(TIMConversation conversation, final IMMessage message, final OnSendListener listener) {
        message.conversation = conversation;
        conversation.sendMessage(message.getMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                if (listener != null) {
                    listener.onError(message, code, desc);
                }
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                if (listener != null) {
                    listener.onSuccess(message);
                }
            }
        });
    }
}
