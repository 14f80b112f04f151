/*
 * Handles a broadcast whose extras carry a notification's data, task id, message id and
 * description. PushNotifier handles the click with the data and description, and only then is
 * Getui's PushManager sent feedback for the task and message ids.
 */
package com.beltetor.solo.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.PushManager;

public class GetuiNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        String data = intent.getStringExtra("EXTRA_NOTIFY_DATA");
        String taskid = intent.getStringExtra("EXTRA_NOTIFY_TASKID");
        String messageid = intent.getStringExtra("EXTRA_NOTIFY_MESSAGEID");
        String description = intent.getStringExtra("EXTRA_NOTIFY_DESCRIPTION");
        PushNotifier.handleNotificationClick(context, data, description);

        PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90002);
    }
}
