// Stand-in for the NetEase NIM SDK (IM, chat room, AVChat): only the members the app uses; messages travel in-process.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

public interface AuthService {
    AbortableFuture<LoginInfo> login(LoginInfo info);

    void logout();
}
