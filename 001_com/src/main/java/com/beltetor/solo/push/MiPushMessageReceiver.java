/*
 * Receives callbacks from the Xiaomi push SDK. Arrived notifications go through HostManager to
 * become a PushMessage for PushNotifier. Clicked ones are reported to the SDK, notifications are
 * cleared, and PushNotifier handles the click. Command results drive registration and alias
 * binding: a success resets that command's retry counter, and a register success also stops the
 * Getui service and sets the channel in PushRegistrar to 0. Each failure retries until that
 * command's counter passes MAX_RETRY_COUNT.
 */
package com.beltetor.solo.push;

import android.content.Context;

import com.igexin.sdk.PushManager;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.Logger;
import com.beltetor.solo.host.HostManager;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class MiPushMessageReceiver extends PushMessageReceiver {

    /**
     * Only a later success resets a counter, so after 20 failures in a row of one command type no
     * more retries happen for it in this process.
     */
    private static final int MAX_RETRY_COUNT = 20; // 最大重试次数

    /**
     * The counters are static, so they outlive each receiver instance and keep counting for the
     * life of the process; AtomicInteger keeps each increment and its check one step.
     */
    private static AtomicInteger registerRetryCount = new AtomicInteger(0);
    private static AtomicInteger setAliasRetryCount = new AtomicInteger(0);
    private static AtomicInteger unsetAliasRetryCount = new AtomicInteger(0);

    public MiPushMessageReceiver() {
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        //透传的消息不做任何处理（通知栏上没有内容并且app不会有任何动作）
        super.onReceivePassThroughMessage(context, miPushMessage);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        Logger.debug("TAG_PUSH", "MiPushMessageReceiver->onNotificationMessageArrived " + miPushMessage);
        super.onNotificationMessageArrived(context, miPushMessage);

        PushMessage pushMessage = HostManager.getInstance().assemblePushMessage(miPushMessage.getContent());
        // The Xiaomi message id serves as both the task id and the message id that PushNotifier
        // takes.
        PushNotifier.notifyMessage(miPushMessage.getMessageId(), miPushMessage.getMessageId(), pushMessage);
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        Logger.debug("TAG_PUSH", "MiPushMessageReceiver->onNotificationMessageClicked ");
        super.onNotificationMessageClicked(context, miPushMessage);
        MiPushClient.reportMessageClicked(context, miPushMessage);
        MiPushClient.clearNotification(context);
        PushNotifier.handleNotificationClick(context, miPushMessage.getContent(), miPushMessage.getDescription());
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        String command = miPushCommandMessage.getCommand();
        String reason = miPushCommandMessage.getReason();
        List<String> arguments = miPushCommandMessage.getCommandArguments();
        Logger.debug("TAG_PUSH", "MiPushMessageReceiver->onCommandResult cmd=" + command + ", reason = " + reason + ",arguments = " + arguments);

        if (MiPushClient.COMMAND_REGISTER.equals(command)) {
            // A result code of 0 means success; any other code counts as a failure.
            if (miPushCommandMessage.getResultCode() == 0L) {
                Logger.debug("TAG_PUSH", "MiPushMessageReceiver->onCommandResult 初始化成功");
                registerRetryCount.set(0);
                //初始化后，stopService
                PushManager.getInstance().stopService(context.getApplicationContext());
                // Runs after the Getui service is stopped; 0 is the channel value recorded for a
                // successful Xiaomi registration.
                PushRegistrar.getInstance().setPushChannel(0);
            } else {
                Logger.debug("TAG_PUSH", "MiPushMessageReceiver->onCommandResult 初始化失败");
                // 此次失败，重新绑定
                if (registerRetryCount.incrementAndGet() <= MAX_RETRY_COUNT) {
                    // 重新绑定
                    PushRegistrar.getInstance().retryRegister();
                }
            }
        } else if (MiPushClient.COMMAND_SET_ALIAS.equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                Logger.debug("TAG_PUSH", "MiPushMessageReceiver->onCommandResult 绑定成功");
                setAliasRetryCount.set(0);

            } else {
                Logger.debug("TAG_PUSH", "MiPushMessageReceiver->onCommandResult 绑定失败");
                // The alias to bind again is the first command argument. The counter is
                // incremented before the argument check, so a failure with no arguments still uses
                // up a retry without making one.
                if (setAliasRetryCount.incrementAndGet() <= MAX_RETRY_COUNT && ListUtils.isNotEmpty(miPushCommandMessage.getCommandArguments())) {
                    // 此次失败，重新绑定
                    MiPushClient.setAlias(com.beltetor.library.AppHolder.getContext(), miPushCommandMessage.getCommandArguments().get(0), null);
                }

            }
        } else if (MiPushClient.COMMAND_UNSET_ALIAS.equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                Logger.debug("TAG_PUSH", "MiPushMessageReceiver->onCommandResult 解绑成功");
                unsetAliasRetryCount.set(0);
            } else {
                Logger.debug("TAG_PUSH", "MiPushMessageReceiver->onCommandResult 解绑失败" + reason);
                // Same rule as alias binding: the counter grows first, then the first argument
                // names the alias to unset again.
                if (unsetAliasRetryCount.incrementAndGet() <= MAX_RETRY_COUNT && ListUtils.isNotEmpty(miPushCommandMessage.getCommandArguments())) {
                    // 此次失败，重新解绑
                    Logger.debug("TAG_PUSH", "MiPushMessageReceiver->onCommandResult 解绑重试");
                    MiPushClient.unsetAlias(com.beltetor.library.AppHolder.getContext(), miPushCommandMessage.getCommandArguments().get(0), null);
                }
            }
        }
    }
}
