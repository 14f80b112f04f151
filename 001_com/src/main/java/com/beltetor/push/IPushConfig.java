/*
 * Contract the host application implements to feed credentials and the user id into FPushManager
 * and to receive push events. The push classes call back into it to build PushMessage objects, to
 * show notifications and to handle clicks.
 */
package com.beltetor.push;

import android.content.Context;

/**
 * Description : 使用小米和个推推送的Application需要实现这个接口
 */
public interface IPushConfig {

    /**
     * Intent extra keys that GetuiNotificationReceiver reads; whoever builds the tap intent must
     * use the same keys.
     */
    public static String EXTRA_NOTIFY_DATA = "EXTRA_NOTIFY_DATA";
    public static String EXTRA_NOTIFY_TASKID = "EXTRA_NOTIFY_TASKID";
    public static String EXTRA_NOTIFY_MESSAGEID = "EXTRA_NOTIFY_MESSAGEID";
    public static String EXTRA_NOTIFY_DESCRIPTION = "EXTRA_NOTIFY_DESCRIPTION";
    public static String EXTRA_NOTIFY_INTENT = "EXTRA_NOTIFY_INTENT";

    /**
     * Read only by FPushManager.registerMiPush, as the Xiaomi app id and secret.
     */
    public String getXiaomiPushAppId();
    public String getXiaomiPushAppSecrete();
    /**
     * A return of 0 means no user, and no alias is bound.
     */
    public long getUserId();

    /**
     * Called with FPushManager.XIAOMI (0) or FPushManager.GETUI (1).
     */
    public void onPushInitSuccess(int pushServiceType);

    /**
     * From Getui, appid is the task id; from Xiaomi, both appid and messageid carry the Xiaomi
     * message id.
     */
    public void notifyPushInNotificationBar(String appid, String messageid, PushMessage pushMessage) ;

    public void onPushMessageClick(Context context, String messageContent, String description);

    /**
     * MiPushMessageReceiver calls setters on the result, so returning null there throws.
     */
    public PushMessage assemblePushMessage(String data);
}
