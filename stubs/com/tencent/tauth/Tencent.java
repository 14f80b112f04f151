// Stand-in for the QQ Connect SDK entry (com.tencent.tauth.Tencent): the QQ client and its sign-in
// service can't be had, so a login or share goes through the SDK's AssistActivity, which answers as a
// user who cancelled, and a result for a QQ request answers that way.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.common.AssistActivity;

import java.util.HashMap;

public class Tencent {

    /** Request codes the QQ client answers with (login, share to QQ, share to Qzone). */
    public static final int REQUEST_LOGIN = 11101;
    public static final int REQUEST_QQ_SHARE = 10103;
    public static final int REQUEST_QZONE_SHARE = 10104;

    /** The listener of each request, for a result handed on with none (as the SDK keeps them). */
    private static final HashMap<Integer, IUiListener> LISTENERS = new HashMap<>();

    private final String appId;
    private boolean loggedIn;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public String getAppId() {
        return appId;
    }

    public boolean isSessionValid() {
        return loggedIn;
    }

    public void logout(Context context) {
        loggedIn = false;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        ask(activity, REQUEST_LOGIN, new Bundle(), listener);
        return 0;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        ask(activity, REQUEST_QQ_SHARE, params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        ask(activity, REQUEST_QZONE_SHARE, params, listener);
    }

    /** The request and its content go to the SDK's go-between screen, whose answer comes back to the activity. */
    private void ask(Activity activity, int requestCode, Bundle params, IUiListener listener) {
        LISTENERS.put(requestCode, listener);
        activity.startActivityForResult(new Intent(activity, AssistActivity.class).putExtras(params), requestCode);
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN && requestCode != REQUEST_QQ_SHARE && requestCode != REQUEST_QZONE_SHARE) {
            return false;
        }
        listener = listener != null ? listener : LISTENERS.get(requestCode);
        if (listener != null) {
            listener.onCancel();
        }
        return true;
    }
}
