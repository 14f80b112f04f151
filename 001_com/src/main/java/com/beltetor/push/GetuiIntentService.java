/*
 * Getui SDK callback service. Most callbacks only log. Transparent data messages are decoded from
 * their byte payload, turned into a PushMessage by the app's IPushConfig, and handed back to that
 * config to show in the notification bar together with the Getui task id and message id.
 */
package com.beltetor.push;

import android.content.Context;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public class GetuiIntentService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        MLog.d(MLog.TAG_PUSH, "GetuiIntentService->onReceiveServicePid " + pid);
    }

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        MLog.d(MLog.TAG_PUSH, "GetuiIntentService->onReceiveClientId clientId " + clientId);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage message) {
        MLog.d(MLog.TAG_PUSH, "onReceiveMessageData  " + message.toString());
        // The task id is passed to the config as its appid argument.
        String appid = message.getTaskId();
        String messageid = message.getMessageId();
        byte[] payload = message.getPayload();
        // Drops the message when it has no payload or when FPushManager.init has not stored a
        // config yet.
        if (payload != null && FPushManager.getInstance().getPushConfig() != null) {
            // Decodes with the platform default charset, which is UTF-8 on Android.
            String data = new String(payload);

            PushMessage pushMessage = FPushManager.getInstance().getPushConfig().assemblePushMessage(data);

            //在通知栏显示通知
            if (FPushManager.getInstance().getPushConfig()!=null)
                FPushManager.getInstance().getPushConfig().notifyPushInNotificationBar(appid, messageid, pushMessage);
        }

    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        MLog.d(MLog.TAG_PUSH, "GetuiIntentService->onReceiveOnlineState " + online);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage message) {
        MLog.d(MLog.TAG_PUSH, "GetuiIntentService->onReceiveCommandResult ");
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage message) {
        MLog.d(MLog.TAG_PUSH, "GetuiIntentService->onNotificationMessageArrived ");

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage message) {
        MLog.d(MLog.TAG_PUSH, "GetuiIntentService->onNotificationMessageClicked ");
    }
}
