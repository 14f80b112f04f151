// Stand-in for the 7moor customer-service UI kit starter (com.m7.imkfsdk.KfStartHelper): the 7moor chat
// service can't be had, so opening the chat tells the user it is unavailable.
package com.m7.imkfsdk;

import android.app.Activity;
import android.widget.Toast;

public class KfStartHelper {
    private final Activity activity;

    public KfStartHelper(Activity activity) {
        this.activity = activity;
    }

    public void initSdkChat(String accessId, String userName, String userId, String userIcon, boolean showLoading) {
        if (activity != null && !activity.isFinishing()) {
            Toast.makeText(activity, "客服暂不可用", Toast.LENGTH_SHORT).show();
        }
    }
}
