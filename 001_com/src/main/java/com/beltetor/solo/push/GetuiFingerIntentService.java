/*
 * Receives callbacks from the Getui push SDK. Only pass-through data has an effect: the payload
 * bytes are decoded to a string, HostManager turns them into a PushMessage, and PushNotifier gets
 * it with the task and message ids. The other callbacks only write debug logs under TAG_PUSH.
 */
package com.beltetor.solo.push;

import android.content.Context;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.beltetor.library.utils.Logger;
import com.beltetor.solo.host.HostManager;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */
public class GetuiFingerIntentService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Logger.debug("TAG_PUSH", "GetuiFingerIntentService->onReceiveServicePid " + pid);
    }

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        Logger.debug("TAG_PUSH", "GetuiFingerIntentService->onReceiveClientId clientId " + clientId);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        String taskid = gtTransmitMessage.getTaskId();
        String messageid = gtTransmitMessage.getMessageId();

        byte[] payload = gtTransmitMessage.getPayload();
        // A message without a payload is dropped without any log.
        if (payload != null) {
            // Decoded with the platform default charset, which is UTF-8 on Android.
            String data = new String(payload);
            PushMessage pushMessage = HostManager.getInstance().assemblePushMessage(data);
            // Task id and message id are passed separately here, while the Xiaomi receiver passes
            // its message id for both.
            PushNotifier.notifyMessage(taskid, messageid, pushMessage);
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Logger.debug("TAG_PUSH", "GetuiFingerIntentService->onReceiveOnlineState " + online);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
        Logger.debug("TAG_PUSH", "GetuiFingerIntentService->onReceiveCommandResult ");
    }

}
