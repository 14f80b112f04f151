// Stand-in for the NetEase NIM SDK (IM, chat room, AVChat): only the members the app uses; messages travel in-process.
package com.netease.nimlib.standin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomUpdateInfo;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The in-process NIM: keeps the login state, the chat rooms and the message history, and hands
 * everything sent to the observers registered in this process, on the main looper; a custom
 * notification only when it is addressed to the logged-in account.
 */
public class NimHub {
    private static final NimHub INSTANCE = new NimHub();
    private static Handler handler;

    public static NimHub get() {
        return INSTANCE;
    }

    static synchronized void post(Runnable r) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(r);
    }

    private final Map<Class<?>, Object> services = new HashMap<>();

    private SDKOptions options;
    private LoginInfo loginInfo;
    private StatusCode status = StatusCode.UNLOGIN;
    private MsgAttachmentParser parser;

    private final List<Observer<StatusCode>> authObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<IMMessage>>> messageObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<CustomNotification>> notificationObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<ChatRoomMessage>>> roomMessageObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<ChatRoomStatusChangeData>> roomStatusObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<ChatRoomKickOutEvent>> kickOutObservers = new CopyOnWriteArrayList<>();

    private final List<LocalMessage> history = new CopyOnWriteArrayList<>();
    private final Map<String, Map<String, Object>> roomExtensions = new ConcurrentHashMap<>();
    private final Set<String> enteredRooms = Collections.synchronizedSet(new HashSet<String>());

    private NimHub() {
        services.put(AuthService.class, new Auth());
        services.put(AuthServiceObserver.class, new AuthObserve());
        services.put(MsgService.class, new Msg());
        services.put(MsgServiceObserve.class, new MsgObserve());
        services.put(ChatRoomService.class, new Room());
        services.put(ChatRoomServiceObserver.class, new RoomObserve());
    }

    public synchronized void init(Context context, LoginInfo info, SDKOptions options) {
        this.options = options;
        if (info != null && info.getAccount() != null && info.getAccount().length() > 0) {
            loginInfo = info;
            status = StatusCode.LOGINED;
        }
    }

    public <T> T service(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) {
            throw new IllegalArgumentException("no such service: " + clazz.getName());
        }
        return clazz.cast(service);
    }

    private synchronized String account() {
        return loginInfo == null ? null : loginInfo.getAccount();
    }

    /** A text that another account (such as the server's admin) sends to the logged-in one: kept and handed on. */
    public void receiveText(String fromAccount, String content) {
        LocalMessage m = new LocalMessage(fromAccount, SessionTypeEnum.P2P, MsgTypeEnum.text);
        m.setFromAccount(fromAccount);
        m.setContent(content);
        m.setTime(System.currentTimeMillis());
        history.add(m);
        List<IMMessage> received = new ArrayList<>();
        received.add(m);
        dispatch(messageObservers, received);
    }

    /** A custom notification that another account sends to the logged-in one: handed on. */
    public void receiveNotification(String fromAccount, String content) {
        CustomNotification n = new CustomNotification();
        n.setSessionId(fromAccount);
        n.setSessionType(SessionTypeEnum.P2P);
        n.setFromAccount(fromAccount);
        n.setContent(content);
        n.setTime(System.currentTimeMillis());
        dispatch(notificationObservers, n);
    }

    private static <T> void register(List<T> list, T observer, boolean register) {
        if (observer == null) {
            return;
        }
        if (register) {
            if (!list.contains(observer)) {
                list.add(observer);
            }
        } else {
            list.remove(observer);
        }
    }

    private static <T> void dispatch(final List<Observer<T>> observers, final T event) {
        post(new Runnable() {
            @Override
            public void run() {
                for (Observer<T> o : observers) {
                    o.onEvent(event);
                }
            }
        });
    }

    private void setStatus(StatusCode code) {
        synchronized (this) {
            status = code;
        }
        dispatch(authObservers, code);
    }

    private class Auth implements AuthService {
        @Override
        public AbortableFuture<LoginInfo> login(LoginInfo info) {
            if (info == null || info.getAccount() == null || info.getAccount().length() == 0) {
                return LocalFuture.failure(302);
            }
            synchronized (NimHub.this) {
                loginInfo = info;
            }
            setStatus(StatusCode.LOGINING);
            setStatus(StatusCode.LOGINED);
            return LocalFuture.success(info);
        }

        @Override
        public void logout() {
            synchronized (NimHub.this) {
                loginInfo = null;
            }
            enteredRooms.clear();
            setStatus(StatusCode.UNLOGIN);
        }
    }

    private class AuthObserve implements AuthServiceObserver {
        @Override
        public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
            register(authObservers, observer, register);
        }
    }

    private class Msg implements MsgService {
        @Override
        public InvocationFuture<Void> sendMessage(IMMessage msg, boolean resend) {
            if (!(msg instanceof LocalMessage)) {
                return LocalFuture.failure(414);
            }
            LocalMessage m = (LocalMessage) msg;
            m.setFromAccount(account());
            m.setTime(System.currentTimeMillis());
            MsgAttachment attachment = m.getAttachment();
            if (attachment instanceof FileAttachment) {
                ((FileAttachment) attachment).prepareForSend();
            }
            if (!resend || !history.contains(m)) {
                history.add(m);
            }
            List<IMMessage> received = new ArrayList<>();
            received.add(receivedCopy(m));
            dispatch(messageObservers, received);
            return LocalFuture.success(null);
        }

        /** The receiving side rebuilds a custom attachment from its JSON with the registered parser. */
        private LocalMessage receivedCopy(LocalMessage m) {
            MsgAttachmentParser p;
            synchronized (NimHub.this) {
                p = parser;
            }
            MsgAttachment attachment = m.getAttachment();
            if (p == null || attachment == null || m.getMsgType() != MsgTypeEnum.custom) {
                return m;
            }
            MsgAttachment parsed = p.parse(attachment.toJson(true));
            return m.copyWith(parsed != null ? parsed : attachment);
        }

        @Override
        public InvocationFuture<Void> sendCustomNotification(CustomNotification notification) {
            if (notification == null) {
                return LocalFuture.failure(414);
            }
            notification.setFromAccount(account());
            notification.setTime(System.currentTimeMillis());
            // only the addressed account receives it: here, when it is the logged-in one
            if (same(notification.getSessionId(), account())) {
                dispatch(notificationObservers, notification);
            }
            return LocalFuture.success(null);
        }

        @Override
        public void registerCustomAttachmentParser(MsgAttachmentParser p) {
            synchronized (NimHub.this) {
                parser = p;
            }
        }

        @Override
        public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction,
                                                                    int limit, boolean asc) {
            if (anchor == null) {
                return LocalFuture.failure(414);
            }
            final boolean old = direction != QueryDirectionEnum.QUERY_NEW;
            long anchorTime = anchor.getTime();
            if (old && anchorTime == 0) {
                anchorTime = Long.MAX_VALUE;
            }
            List<IMMessage> found = new ArrayList<>();
            for (LocalMessage m : history) {
                if (!same(m.getSessionId(), anchor.getSessionId()) || m.getSessionType() != anchor.getSessionType()) {
                    continue;
                }
                if (old ? m.getTime() < anchorTime : m.getTime() > anchorTime) {
                    found.add(m);
                }
            }
            // nearest to the anchor first, then cut to the limit
            Collections.sort(found, new Comparator<IMMessage>() {
                @Override
                public int compare(IMMessage a, IMMessage b) {
                    return old ? Long.compare(b.getTime(), a.getTime()) : Long.compare(a.getTime(), b.getTime());
                }
            });
            if (limit > 0 && found.size() > limit) {
                found = new ArrayList<>(found.subList(0, limit));
            }
            Collections.sort(found, new Comparator<IMMessage>() {
                @Override
                public int compare(IMMessage a, IMMessage b) {
                    return asc ? Long.compare(a.getTime(), b.getTime()) : Long.compare(b.getTime(), a.getTime());
                }
            });
            return LocalFuture.success(found);
        }
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    private class MsgObserve implements MsgServiceObserve {
        @Override
        public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
            register(messageObservers, observer, register);
        }

        @Override
        public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
            register(notificationObservers, observer, register);
        }
    }

    private class Room implements ChatRoomService {
        @Override
        public AbortableFuture<EnterChatRoomResultData> enterChatRoom(EnterChatRoomData data) {
            if (data == null || data.getRoomId() == null) {
                return LocalFuture.failure(414);
            }
            String roomId = data.getRoomId();
            enteredRooms.add(roomId);
            dispatch(roomStatusObservers, new ChatRoomStatusChangeData(StatusCode.CONNECTING, roomId));
            dispatch(roomStatusObservers, new ChatRoomStatusChangeData(StatusCode.LOGINING, roomId));
            dispatch(roomStatusObservers, new ChatRoomStatusChangeData(StatusCode.LOGINED, roomId));
            LocalMessage in = new LocalMessage(roomId, SessionTypeEnum.ChatRoom, MsgTypeEnum.notification);
            in.setFromAccount(account());
            in.setTime(System.currentTimeMillis());
            in.setAttachment(new ChatRoomNotificationAttachment(NotificationType.ChatRoomMemberIn, account()));
            List<ChatRoomMessage> list = new ArrayList<>();
            list.add(in);
            dispatch(roomMessageObservers, list);
            return LocalFuture.success(new EnterChatRoomResultData(roomId, info(roomId)));
        }

        @Override
        public void exitChatRoom(String roomId) {
            enteredRooms.remove(roomId);
        }

        @Override
        public InvocationFuture<ChatRoomInfo> fetchRoomInfo(String roomId) {
            if (roomId == null) {
                return LocalFuture.failure(414);
            }
            return LocalFuture.success(info(roomId));
        }

        @Override
        public InvocationFuture<Void> updateRoomInfo(String roomId, ChatRoomUpdateInfo updateInfo, boolean needNotify,
                                                     Map<String, Object> notifyExtension) {
            if (roomId == null || updateInfo == null) {
                return LocalFuture.failure(414);
            }
            Map<String, Object> ext = updateInfo.getExtension();
            if (ext != null) {
                roomExtensions.put(roomId, new HashMap<>(ext));
            }
            return LocalFuture.success(null);
        }

        private ChatRoomInfo info(String roomId) {
            Map<String, Object> ext = roomExtensions.get(roomId);
            return new ChatRoomInfo(roomId, ext == null ? new HashMap<String, Object>() : ext);
        }
    }

    private class RoomObserve implements ChatRoomServiceObserver {
        @Override
        public void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register) {
            register(roomMessageObservers, observer, register);
        }

        @Override
        public void observeOnlineStatus(Observer<ChatRoomStatusChangeData> observer, boolean register) {
            register(roomStatusObservers, observer, register);
        }

        @Override
        public void observeKickOutEvent(Observer<ChatRoomKickOutEvent> observer, boolean register) {
            register(kickOutObservers, observer, register);
        }
    }
}
