// Stand-in for the Tencent IM SDK 3.x API: only the members the app uses; messages travel in-process.
package com.tencent.imsdk;

import android.content.Context;

import com.tencent.imsdk.standin.MainThread;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** Login state, conversations and message listeners of this process. */
public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    private TIMSdkConfig sdkConfig;
    private TIMUserConfig userConfig;
    private volatile String loginUser;
    private TIMOfflinePushSettings offlinePushSettings;
    private TIMOfflinePushListener offlinePushListener;
    private final List<TIMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, TIMConversation> conversations = new LinkedHashMap<>();

    public synchronized int init(Context context, TIMSdkConfig config) {
        sdkConfig = config;
        return 0;
    }

    public synchronized void setUserConfig(TIMUserConfig config) {
        userConfig = config;
    }

    public synchronized TIMUserConfig getUserConfig() {
        if (userConfig == null) {
            userConfig = new TIMUserConfig();
        }
        return userConfig;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(TIMMessageListener listener) {
        listeners.remove(listener);
    }

    void deliver(List<TIMMessage> msgs) {
        for (TIMMessageListener l : listeners) {
            if (l.onNewMessages(msgs)) {
                break;
            }
        }
    }

    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        String key = type + "/" + peer;
        TIMConversation c = conversations.get(key);
        if (c == null) {
            c = new TIMConversation(type, peer);
            conversations.put(key, c);
        }
        return c;
    }

    /** Conversations that hold messages, in the order they were opened. */
    public synchronized List<TIMConversation> getConversationList() {
        List<TIMConversation> list = new ArrayList<>();
        for (TIMConversation c : conversations.values()) {
            if (c.hasMessages()) {
                list.add(c);
            }
        }
        return list;
    }

    /** Any non-empty identifier logs in; the connection listener then hears onConnected. */
    public void login(String identifier, String userSig, TIMCallBack cb) {
        if (identifier == null || identifier.isEmpty()) {
            MainThread.error(cb, 6017, "invalid identifier");
            return;
        }
        final TIMConnListener conn;
        synchronized (this) {
            loginUser = identifier;
            conn = userConfig == null ? null : userConfig.getConnectionListener();
        }
        MainThread.success(cb);
        if (conn != null) {
            MainThread.post(new Runnable() {
                @Override
                public void run() {
                    conn.onConnected();
                }
            });
        }
    }

    public void logout(TIMCallBack cb) {
        loginUser = null;
        MainThread.success(cb);
    }

    public String getLoginUser() {
        return loginUser;
    }

    public synchronized void setOfflinePushSettings(TIMOfflinePushSettings settings) {
        offlinePushSettings = settings;
    }

    public synchronized void setOfflinePushListener(TIMOfflinePushListener listener) {
        offlinePushListener = listener;
    }
}
