// Stand-in for the QQ Connect SDK entry (com.tencent.tauth.Tencent): the QQ client and its sign-in
// service can't be had, so a result for a QQ request answers as a user who cancelled.
package com.tencent.tauth;

import android.content.Context;
import android.content.Intent;

public class Tencent {

    /** Request codes the QQ client answers with (login, share to QQ, share to Qzone). */
    public static final int REQUEST_LOGIN = 11101;
    public static final int REQUEST_QQ_SHARE = 10103;
    public static final int REQUEST_QZONE_SHARE = 10104;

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

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN && requestCode != REQUEST_QQ_SHARE && requestCode != REQUEST_QZONE_SHARE) {
            return false;
        }
        if (listener != null) {
            listener.onCancel();
        }
        return true;
    }
}
