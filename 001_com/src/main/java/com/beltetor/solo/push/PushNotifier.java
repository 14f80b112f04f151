package com.beltetor.solo.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.beltetor.library.AppHolder;
import com.beltetor.library.utils.Logger;
import com.beltetor.push.IPushConfig;
import com.beltetor.solo.host.base.init.HostBootstrap;

/**
 * 推送消息在通知栏的展示和点击处理
 */
public class PushNotifier {

    private static final String CHANNEL_ID = "push";
    private static final String CHANNEL_NAME = "推送消息";

    /**
     * 在通知栏显示一条推送, 点击后由 GetuiNotificationReceiver 交给 handleNotificationClick
     */
    public static void notifyMessage(String taskId, String messageId, PushMessage pushMessage) {
        if (pushMessage == null) {
            return;
        }
        Context context = AppHolder.getContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT));
        }

        Intent clickIntent = new Intent(context, GetuiNotificationReceiver.class);
        clickIntent.putExtra(IPushConfig.EXTRA_NOTIFY_DATA, pushMessage.getOriginalContent());
        clickIntent.putExtra(IPushConfig.EXTRA_NOTIFY_TASKID, taskId);
        clickIntent.putExtra(IPushConfig.EXTRA_NOTIFY_MESSAGEID, messageId);
        clickIntent.putExtra(IPushConfig.EXTRA_NOTIFY_DESCRIPTION, pushMessage.getDescription());
        int requestCode = (int) System.currentTimeMillis();
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, clickIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        String title = TextUtils.isEmpty(pushMessage.getTitle())
                ? context.getApplicationInfo().loadLabel(context.getPackageManager()).toString()
                : pushMessage.getTitle();
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(pushMessage.getDescription())
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();
        manager.notify(requestCode, notification);
    }

    /**
     * 点击推送: 由产品插件的推送实现打开消息的目标页; 它返回的 intent 由这里启动
     */
    public static void handleNotificationClick(Context context, String messageContent, String description) {
        Logger.debug("TAG_PUSH", "PushNotifier->handleNotificationClick " + messageContent + ", " + description);
        Intent intent = HostBootstrap.getProductHost().getPush().handlePushNotificationClick(context, messageContent);
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
