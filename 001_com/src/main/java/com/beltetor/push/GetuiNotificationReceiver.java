/*
 * Handles the broadcast fired when a Getui notification is tapped. It reads the data, task id,
 * message id and description extras named by IPushConfig, lets the config react to the click, then
 * sends the SDK a feedback receipt for that task and message.
 */
package com.beltetor.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.PushManager;

/** 点击个推推送在通知栏的消息触发通知 */
public class GetuiNotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String data = intent.getStringExtra(IPushConfig.EXTRA_NOTIFY_DATA);
        String appid = intent.getStringExtra(IPushConfig.EXTRA_NOTIFY_TASKID);
        String messageid = intent.getStringExtra(IPushConfig.EXTRA_NOTIFY_MESSAGEID);
        String description = intent.getStringExtra(IPushConfig.EXTRA_NOTIFY_DESCRIPTION);
        // The click is skipped without a config, but the receipt below is still sent.
        if (FPushManager.getInstance().getPushConfig()!=null)
            FPushManager.getInstance().getPushConfig().onPushMessageClick(context, data, description);

        // 第三方回执调用接口
        PushManager.getInstance().sendFeedbackMessage(context, appid, messageid, 90002);
    }
}
