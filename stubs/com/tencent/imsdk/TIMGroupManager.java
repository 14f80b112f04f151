// Stand-in for the Tencent IM SDK 3.x API: only the members the app uses; messages travel in-process.
package com.tencent.imsdk;

import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;
import com.tencent.imsdk.standin.MainThread;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The groups of this process and their members. Error codes: 10010 no such group, 10013 already
 * a member, 10021 group id taken, 10025 group id taken by a group the user is in, 10007 not a
 * member, 6014 not logged in.
 */
public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    private static class Group {
        final String id;
        final String type;
        final String name;
        final Set<String> members = new LinkedHashSet<>();

        Group(String id, String type, String name) {
            this.id = id;
            this.type = type;
            this.name = name;
        }
    }

    private final Map<String, Group> groups = new LinkedHashMap<>();
    private int nextId = 1;

    public static class CreateGroupParam {
        private final String type;
        private final String name;
        private String groupId;
        private List<TIMGroupMemberInfo> members = new ArrayList<>();

        public CreateGroupParam(String type, String name) {
            this.type = type;
            this.name = name;
        }

        public CreateGroupParam setGroupId(String groupId) {
            this.groupId = groupId;
            return this;
        }

        public CreateGroupParam setMembers(List<TIMGroupMemberInfo> members) {
            this.members = members == null ? new ArrayList<TIMGroupMemberInfo>() : members;
            return this;
        }
    }

    private static String user() {
        String u = TIMManager.getInstance().getLoginUser();
        return u == null || u.isEmpty() ? null : u;
    }

    public void createGroup(CreateGroupParam param, final TIMValueCallBack<String> cb) {
        final String user = user();
        if (user == null) {
            error(cb, 6014, "not logged in");
            return;
        }
        final String id;
        synchronized (this) {
            String wanted = param.groupId;
            if (wanted != null && groups.containsKey(wanted)) {
                boolean member = groups.get(wanted).members.contains(user);
                error(cb, member ? 10025 : 10021, member ? "group id used by a group you are in" : "group id in use");
                return;
            }
            if (wanted == null) {
                do {
                    wanted = "@TGS#local" + nextId++;
                } while (groups.containsKey(wanted));
            }
            Group g = new Group(wanted, param.type, param.name);
            g.members.add(user);
            for (TIMGroupMemberInfo m : param.members) {
                if (m != null && m.getUser() != null) {
                    g.members.add(m.getUser());
                }
            }
            groups.put(wanted, g);
            id = wanted;
        }
        if (cb != null) {
            MainThread.post(new Runnable() {
                @Override
                public void run() {
                    cb.onSuccess(id);
                }
            });
        }
    }

    public void applyJoinGroup(String groupId, String reason, TIMCallBack cb) {
        String user = user();
        if (user == null) {
            MainThread.error(cb, 6014, "not logged in");
            return;
        }
        synchronized (this) {
            Group g = groups.get(groupId);
            if (g == null) {
                MainThread.error(cb, 10010, "no such group");
                return;
            }
            if (!g.members.add(user)) {
                MainThread.error(cb, 10013, "already a member");
                return;
            }
        }
        MainThread.success(cb);
    }

    public void quitGroup(String groupId, TIMCallBack cb) {
        String user = user();
        synchronized (this) {
            Group g = groups.get(groupId);
            if (g == null) {
                MainThread.error(cb, 10010, "no such group");
                return;
            }
            if (user == null || !g.members.remove(user)) {
                MainThread.error(cb, 10007, "not a member");
                return;
            }
        }
        MainThread.success(cb);
    }

    public void deleteGroup(String groupId, TIMCallBack cb) {
        synchronized (this) {
            if (groups.remove(groupId) == null) {
                MainThread.error(cb, 10010, "no such group");
                return;
            }
        }
        MainThread.success(cb);
    }

    public void getGroupMembers(String groupId, final TIMValueCallBack<List<TIMGroupMemberInfo>> cb) {
        final List<TIMGroupMemberInfo> result = new ArrayList<>();
        synchronized (this) {
            Group g = groups.get(groupId);
            if (g == null) {
                error(cb, 10010, "no such group");
                return;
            }
            for (String m : g.members) {
                result.add(new TIMGroupMemberInfo(m));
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

    /** The groups the logged-in user is in. */
    public void getGroupList(final TIMValueCallBack<List<TIMGroupBaseInfo>> cb) {
        String user = user();
        final List<TIMGroupBaseInfo> result = new ArrayList<>();
        synchronized (this) {
            for (Group g : groups.values()) {
                if (user != null && g.members.contains(user)) {
                    result.add(new TIMGroupBaseInfo(g.id, g.name, g.type));
                }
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

    private static <T> void error(final TIMValueCallBack<T> cb, final int code, final String desc) {
        if (cb != null) {
            MainThread.post(new Runnable() {
                @Override
                public void run() {
                    cb.onError(code, desc);
                }
            });
        }
    }

    /**
     * What the IM server's own group notice (custom system data, sent by the server, not by a
     * user) does: the listeners of this process receive it in the System conversation.
     */
    public static void serverNotice(String groupId, String userData) {
        final TIMMessage msg = new TIMMessage();
        msg.addElement(new TIMGroupSystemElem(groupId, userData.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        msg.markSent("", TIMManager.getInstance().getConversation(TIMConversationType.System, groupId));
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                List<TIMMessage> list = new ArrayList<>();
                list.add(msg);
                TIMManager.getInstance().deliver(list);
            }
        });
    }
}
