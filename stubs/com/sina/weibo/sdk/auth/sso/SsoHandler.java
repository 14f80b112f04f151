// Stand-in for the old Weibo SDK sign-in handler (com.sina.weibo.sdk.auth.sso.SsoHandler): the Weibo
// client and its sign-in service can't be had; results are ignored, so no sign-in ever completes.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

public class SsoHandler {
    private final Activity activity;

    public SsoHandler(Activity activity) {
        this.activity = activity;
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
