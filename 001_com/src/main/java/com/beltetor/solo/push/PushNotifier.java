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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beltetor.library.AppHolder;
import com.beltetor.library.utils.Logger;
import com.beltetor.push.IPushConfig;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.utils.IntentRouteHandler;
import com.beltetor.solo.utils.IntentUtils;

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
     * 点击推送: 内容里带的 url 交给路由打开; 应用不在前台时先启动应用, 由启动页处理路由
     */
    public static void handleNotificationClick(Context context, String messageContent, String description) {
        Logger.debug("TAG_PUSH", "PushNotifier->handleNotificationClick " + messageContent + ", " + description);
        String url = null;
        try {
            JSONObject json = JSON.parseObject(messageContent);
            if (json != null) {
                url = json.getString("url");
            }
        } catch (Exception e) {
            Logger.debug("TAG_PUSH", "PushNotifier->handleNotificationClick 非json内容");
        }
        Intent launchIntent = IntentUtils.openApp(context);
        if (launchIntent != null) {
            if (!TextUtils.isEmpty(url)) {
                launchIntent.putExtra(IntentRouteHandler.EXTRA_ROUTE, url);
            }
            context.startActivity(launchIntent);
        } else if (!TextUtils.isEmpty(url)) {
            FRouter.startRouter(url, context);
        }
    }
}
