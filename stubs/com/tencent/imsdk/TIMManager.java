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
    /** The messages of each C2C conversation, by its two users. */
    private final Map<String, List<TIMMessage>> c2cMessages = new LinkedHashMap<>();
    /** Other phones of this process, by the user logged in on each: they hear C2C messages sent to that user. */
    private final Map<String, List<TIMMessageListener>> peerListeners = new LinkedHashMap<>();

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

    /** A C2C conversation is the logged-in user's view of the messages between the two users. */
    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        boolean c2c = type == TIMConversationType.C2C;
        String key = c2c ? type + "/" + loginUser + "/" + peer : type + "/" + peer;
        TIMConversation c = conversations.get(key);
        if (c == null) {
            List<TIMMessage> messages = new ArrayList<>();
            if (c2c) {
                String pair = pair(loginUser, peer);
                if (!c2cMessages.containsKey(pair)) {
                    c2cMessages.put(pair, messages);
                }
                messages = c2cMessages.get(pair);
            }
            c = new TIMConversation(type, peer, messages);
            conversations.put(key, c);
        }
        return c;
    }

    private static String pair(String a, String b) {
        return String.valueOf(a).compareTo(String.valueOf(b)) < 0 ? a + "|" + b : b + "|" + a;
    }

    /** The logged-in user's conversations that hold messages: groups in the order they were opened, then C2C ones. */
    public synchronized List<TIMConversation> getConversationList() {
        List<TIMConversation> list = new ArrayList<>();
        for (TIMConversation c : conversations.values()) {
            if (c.getType() != TIMConversationType.C2C && c.hasMessages()) {
                list.add(c);
            }
        }
        for (Map.Entry<String, List<TIMMessage>> e : new ArrayList<>(c2cMessages.entrySet())) {
            String[] users = e.getKey().split("\\|", 2);
            if (loginUser != null && !e.getValue().isEmpty() && (users[0].equals(loginUser) || users[1].equals(loginUser))) {
                list.add(getConversation(TIMConversationType.C2C, users[0].equals(loginUser) ? users[1] : users[0]));
            }
        }
        return list;
    }

    /** Another phone of this process logged in as identifier hears, through listener, the C2C messages sent to it. */
    public synchronized void addPeerListener(String identifier, TIMMessageListener listener) {
        if (!peerListeners.containsKey(identifier)) {
            peerListeners.put(identifier, new CopyOnWriteArrayList<TIMMessageListener>());
        }
        peerListeners.get(identifier).add(listener);
    }

    void deliverToPeer(String identifier, TIMMessage msg) {
        List<TIMMessageListener> phones;
        synchronized (this) {
            phones = peerListeners.get(identifier);
        }
        if (phones != null) {
            List<TIMMessage> list = new ArrayList<>();
            list.add(msg);
            for (TIMMessageListener l : phones) {
                l.onNewMessages(list);
            }
        }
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
