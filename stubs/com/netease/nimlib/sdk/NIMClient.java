// Stand-in for the NetEase NIM SDK (IM, chat room, AVChat): only the members the app uses; messages travel in-process.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.standin.NimHub;

public class NIMClient {

    /** Keeps the options; with saved login info the account counts as logged in at once. */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        NimHub.get().init(context, info, options);
    }

    public static <T> T getService(Class<T> clazz) {
        return NimHub.get().service(clazz);
    }
}
