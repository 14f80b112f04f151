// Stand-in for the Tencent IM SDK 3.x API: only the members the app uses; messages travel in-process.
package com.tencent.imsdk.ext.sns;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.standin.MainThread;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** The blacklist of the logged-in user; result code 0 = done, 31704 = was not on the list. */
public class TIMFriendshipManagerExt {
    private static final TIMFriendshipManagerExt INSTANCE = new TIMFriendshipManagerExt();

    public static TIMFriendshipManagerExt getInstance() {
        return INSTANCE;
    }

    private final Set<String> blackList = new LinkedHashSet<>();

    public void addBlackList(List<String> identifiers, TIMValueCallBack<List<TIMFriendResult>> cb) {
        change(identifiers, true, cb);
    }

    public void delBlackList(List<String> identifiers, TIMValueCallBack<List<TIMFriendResult>> cb) {
        change(identifiers, false, cb);
    }

    private void change(List<String> identifiers, boolean add, final TIMValueCallBack<List<TIMFriendResult>> cb) {
        if (!loggedIn()) {
            error(cb, 6014, "not logged in");
            return;
        }
        final List<TIMFriendResult> results = new ArrayList<>();
        synchronized (this) {
            if (identifiers != null) {
                for (String id : identifiers) {
                    boolean changed = add ? blackList.add(id) : blackList.remove(id);
                    results.add(new TIMFriendResult(id, changed || add ? 0 : 31704));
                }
            }
        }
        if (cb != null) {
            MainThread.post(new Runnable() {
                @Override
                public void run() {
                    cb.onSuccess(results);
                }
            });
        }
    }

    public void getBlackList(final TIMValueCallBack<List<String>> cb) {
        if (!loggedIn()) {
            error(cb, 6014, "not logged in");
            return;
        }
        final List<String> list;
        synchronized (this) {
            list = new ArrayList<>(blackList);
        }
        if (cb != null) {
            MainThread.post(new Runnable() {
                @Override
                public void run() {
                    cb.onSuccess(list);
                }
            });
        }
    }

    private static boolean loggedIn() {
        String u = TIMManager.getInstance().getLoginUser();
        return u != null && !u.isEmpty();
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
}
