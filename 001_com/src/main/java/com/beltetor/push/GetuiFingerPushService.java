package com.beltetor.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Getui push service started by PushManager.initialize in FPushManager. It holds no logic of its
 * own: the push connection belongs to the SDK, and events reach GetuiIntentService.
 */
public class GetuiFingerPushService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        MLog.d(MLog.TAG_PUSH, "GetuiFingerPushService->onStartCommand");
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
