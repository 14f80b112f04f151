// Stand-in for the NetEase NIM SDK (IM, chat room, AVChat): only the members the app uses; messages travel in-process.
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN,
    NET_BROKEN,
    CONNECTING,
    LOGINING,
    LOGINED;

    /** In this stand-in UNLOGIN only follows an explicit logout, after which nothing logs back in. */
    public boolean wontAutoLogin() {
        return this == UNLOGIN;
    }
}
