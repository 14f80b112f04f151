// Stand-in for the Tencent IM SDK 3.x API: only the members the app uses; messages travel in-process.
package com.tencent.imsdk;

import com.tencent.imsdk.standin.MainThread;

import java.util.ArrayList;
import java.util.List;

/**
 * One conversation of this process: it keeps its messages, oldest first. The two users of a C2C
 * conversation each see it under the other's name, over the same messages.
 */
public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    private final List<TIMMessage> messages;
    private int readCount;

    TIMConversation(TIMConversationType type, String peer, List<TIMMessage> messages) {
        this.type = type;
        this.peer = peer;
        this.messages = messages;
    }

    public String getPeer() {
        return peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    /**
     * Needs a logged-in user. The message is stored here, the callback hears success, then the
     * message listeners of the process receive it unless its sender is the user logged in then.
     */
    public void sendMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> cb) {
        final String user = TIMManager.getInstance().getLoginUser();
        if (msg == null || user == null || user.isEmpty()) {
            final int code = msg == null ? 6017 : 6014;
            if (cb != null) {
                MainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        cb.onError(code, code == 6017 ? "invalid message" : "not logged in");
                    }
                });
            }
            return;
        }
        msg.markSent(user, this);
        synchronized (messages) {
            messages.add(msg);
        }
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                if (cb != null) {
                    cb.onSuccess(msg);
                }
                // as the SDK does, the sender's own listeners hear nothing of it; a peer of this
                // process (another user logged in while sending) is heard
                if (!msg.isSelf()) {
                    List<TIMMessage> list = new ArrayList<>();
                    list.add(msg);
                    TIMManager.getInstance().deliver(list);
                }
                if (type == TIMConversationType.C2C) {
                    TIMManager.getInstance().deliverToPeer(peer, msg);
                }
            }
        });
    }

    boolean hasMessages() {
        synchronized (messages) {
            return !messages.isEmpty();
        }
    }

    /** Up to count messages older than last (or the newest ones when last is null), newest first. */
    public void getMessage(int count, TIMMessage last, final TIMValueCallBack<List<TIMMessage>> cb) {
        final List<TIMMessage> result = new ArrayList<>();
        synchronized (messages) {
            int end = last == null ? messages.size() : messages.indexOf(last);
            if (end < 0) {
                end = messages.size();
            }
            for (int i = end - 1; i >= 0 && result.size() < count; i--) {
                result.add(messages.get(i));
            }
        }
        if (cb != null) {
            MainThread.post(new Runnable() {
                @Override
                public void run() {
                    cb.onSuccess(result);
                }
            });
        }
    }

    /** The newest count messages, newest first. */
    public List<TIMMessage> getLastMsgs(long count) {
        List<TIMMessage> result = new ArrayList<>();
        synchronized (messages) {
            for (int i = messages.size() - 1; i >= 0 && result.size() < count; i--) {
                result.add(messages.get(i));
            }
        }
        return result;
    }

    /** Marks the conversation read up to and including msg, or entirely when msg is null. */
    public void setReadMessage(TIMMessage msg, TIMCallBack cb) {
        synchronized (messages) {
            int upTo = msg == null ? messages.size() : messages.indexOf(msg) + 1;
            if (upTo > readCount) {
                readCount = upTo;
            }
        }
        MainThread.success(cb);
    }

    /** Messages from others after the read mark. */
    public long getUnreadMessageNum() {
        long n = 0;
        synchronized (messages) {
            for (int i = readCount; i < messages.size(); i++) {
                if (!messages.get(i).isSelf()) {
                    n++;
                }
            }
        }
        return n;
    }
}
