/*
 * Push contract: builds a PushMessage from a raw string, returns an Intent for a notification
 * click, and reacts to push init success.
 */
package com.beltetor.solo.host.hostInterface;

import android.content.Context;
import android.content.Intent;

import com.beltetor.solo.push.PushMessage;

public interface IPush {

    PushMessage assemblePushMessage(String message);

    Intent handlePushNotificationClick(Context context, String dtoStr);

    void onPushInitSuccess(int userId);

}
