// Stand-in for the Tencent IM SDK 3.x API: only the members the app uses; messages travel in-process.
package com.tencent.imsdk;

import com.tencent.imsdk.standin.MainThread;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The profiles known to this process; the logged-in user can change its own. */
public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    private final Map<String, TIMUserProfile> profiles = new HashMap<>();

    synchronized TIMUserProfile profile(String identifier) {
        TIMUserProfile p = profiles.get(identifier);
        if (p == null) {
            p = new TIMUserProfile(identifier);
            profiles.put(identifier, p);
        }
        return p;
    }

    public static class ModifyUserProfileParam {
        private String nickname;
        private String faceUrl;

        public ModifyUserProfileParam setNickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public ModifyUserProfileParam setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
            return this;
        }
    }

    public void modifyProfile(ModifyUserProfileParam param, TIMCallBack cb) {
        String user = TIMManager.getInstance().getLoginUser();
        if (user == null || user.isEmpty()) {
            MainThread.error(cb, 6014, "not logged in");
            return;
        }
        if (param == null) {
            MainThread.error(cb, 6017, "invalid parameters");
            return;
        }
        synchronized (this) {
            TIMUserProfile p = profile(user);
            if (param.nickname != null) {
                p.setNickName(param.nickname);
            }
            if (param.faceUrl != null) {
                p.setFaceUrl(param.faceUrl);
            }
        }
        MainThread.success(cb);
    }

    public void getUsersProfile(List<String> users, final TIMValueCallBack<List<TIMUserProfile>> cb) {
        final List<TIMUserProfile> result = new ArrayList<>();
        if (users != null) {
            for (String id : users) {
                if (id != null) {
                    result.add(profile(id));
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
}
