/*
 * Xiaomi push receiver. It turns both pass-through and notification-arrived messages into
 * notifications through IPushConfig, reports clicks, and handles command results. A successful
 * registration stops the Getui service and reports XIAOMI to FPushManager. A failed register,
 * set-alias or unset-alias command is retried, with a counter capping the retries.
 */
package com.beltetor.push;

import android.content.Context;

import com.igexin.sdk.PushManager;
import com.xiaomi.mipush.sdk.ErrorCode;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class MiPushMessageReceiver extends PushMessageReceiver {

    /**
     * The register counter is shared by all receiver instances. The alias counters live in this
     * instance, so their cap holds only while the same receiver instance handles the retries.
     */
    private static AtomicInteger resgisterErrorRetryCount = new AtomicInteger(0);
    private AtomicInteger setAliasErrorRetryCount = new AtomicInteger(0);
    private AtomicInteger unSetAliasErrorRetryCount = new AtomicInteger(0);
    /**
     * incrementAndGet() <= 20 allows failures 1 to 20 to retry, so the 21st failure stops
     * retrying. The counters are never reset, not even after a success.
     */
    private static final int RETRY_MAX_COUNT = 20;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        MLog.d(MLog.TAG_PUSH, "MiPushMessageReceiver->onReceivePassThroughMessage " + message);

        super.onReceivePassThroughMessage(context, message);


        // Pass-through and arrived messages both go to the same notification path, so the config
        // decides how to show either kind.
        showNotifycation(message);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        MLog.d(MLog.TAG_PUSH, "MiPushMessageReceiver->onNotificationMessageArrived " + message);

        super.onNotificationMessageArrived(context, message);


        showNotifycation(message);
    }

    /**
     * Builds the message from the content, then overwrites title and description with the Xiaomi
     * fields, whatever assemblePushMessage set. Does nothing when init has not stored a config.
     */
    private void showNotifycation(MiPushMessage message) {
        if (FPushManager.getInstance().getPushConfig() != null) {
            PushMessage pushMessage = FPushManager.getInstance().getPushConfig().assemblePushMessage(message.getContent());
            pushMessage.setTitle(message.getTitle());
            pushMessage.setDescription(message.getDescription() );
            if (FPushManager.getInstance().getPushConfig() != null)
                FPushManager.getInstance().getPushConfig().notifyPushInNotificationBar(message.getMessageId(), message.getMessageId(), pushMessage);
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        MLog.d(MLog.TAG_PUSH, "MiPushMessageReceiver->onNotificationMessageClicked ");
        super.onNotificationMessageClicked(context, miPushMessage);


        // Reports the click to Xiaomi and clears all of this app's Xiaomi notifications before
        // passing the content to the config.
        MiPushClient.reportMessageClicked(context, miPushMessage);

        MiPushClient.clearNotification(context);

        if (FPushManager.getInstance().getPushConfig() != null)
            FPushManager.getInstance().getPushConfig().onPushMessageClick(context, miPushMessage.getContent(), miPushMessage.getDescription());

    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        String errorReason = message.getReason();
        List<String> arguments = message.getCommandArguments();
        MLog.d(MLog.TAG_PUSH, "MiPushMessageReceiver->onCommandResult cmd=" + command + ", reason = " + errorReason + ",arguments = " + arguments);
        if (MiPushClient.COMMAND_REGISTER.equals(command)) {
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                MLog.d(MLog.TAG_PUSH, "MiPushMessageReceiver->onCommandResult 初始化成功");
                // Stops the Getui service, as registerMiPush already turned Getui off, so only
                // Xiaomi stays active.
                PushManager.getInstance().stopService(context.getApplicationContext());
                FPushManager.getInstance().onPushInitSuccess(FPushManager.XIAOMI);
            } else {
                MLog.d(MLog.TAG_PUSH, "MiPushMessageReceiver->onCommandResult 初始化失败");
                if (resgisterErrorRetryCount.incrementAndGet() <= RETRY_MAX_COUNT) {
                    // Registration is retried through FPushManager, so the credentials come from
                    // the current config.
                    FPushManager.getInstance().registerMiPush();
                }
            }
        } else if (MiPushClient.COMMAND_SET_ALIAS.equals(command)) {
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                MLog.d(MLog.TAG_PUSH, "MiPushMessageReceiver->onCommandResult 绑定成功");

            } else {
                MLog.d(MLog.TAG_PUSH, "MiPushMessageReceiver->onCommandResult 绑定失败");
                if (setAliasErrorRetryCount.incrementAndGet() <= RETRY_MAX_COUNT
                        && isNotEmpty(message.getCommandArguments())) {
                    // The first command argument is the alias that failed; the retry happens only
                    // when arguments are present.
                    MiPushClient.setAlias(context, message.getCommandArguments().get(0), null);
                }
            }
        } else if (MiPushClient.COMMAND_UNSET_ALIAS.equals(command)) {
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                MLog.d(MLog.TAG_PUSH, "MiPushMessageReceiver->onCommandResult 解绑成功");

            } else {
                MLog.d(MLog.TAG_PUSH, "MiPushMessageReceiver->onCommandResult 解绑失败" + errorReason);
                //解绑失败重试
                if (unSetAliasErrorRetryCount.incrementAndGet() <= RETRY_MAX_COUNT
                        && isNotEmpty(message.getCommandArguments())) {
                    MLog.d(MLog.TAG_PUSH, "MiPushMessageReceiver->onCommandResult 绑定重试");
                    MiPushClient.unsetAlias(context, message.getCommandArguments().get(0), null);
                }

            }
        }
    }

    /**
     * Treats null the same as an empty collection.
     */
    private boolean isEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    private boolean isNotEmpty(Collection collection) {
        return !isEmpty(collection);
    }


}
