// Stand-in for the Getui push SDK (com.igexin.sdk.PushManager): the push server can't be had, so this
// keeps the client-side state (started, turned on/off, bound alias); a pass-through message handed to
// deliverMessage (what the push server would send) reaches the registered intent service as the SDK hands it on.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private boolean initialized;
    private boolean turnedOn;
    private Class<?> pushServiceClass;
    private Class<?> intentServiceClass;
    private String alias;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    private PushManager() {
    }

    public synchronized void initialize(Context context, Class<?> pushService) {
        pushServiceClass = pushService;
        initialized = true;
        turnedOn = true;
    }

    public synchronized void registerPushIntentService(Context context, Class<?> intentService) {
        intentServiceClass = intentService;
    }

    public synchronized boolean isPushTurnedOn(Context context) {
        return initialized && turnedOn;
    }

    public synchronized void turnOffPush(Context context) {
        turnedOn = false;
    }

    public synchronized void stopService(Context context) {
        initialized = false;
        turnedOn = false;
    }

    /** Accepted only while the service is started; the alias is kept locally. */
    public synchronized boolean bindAlias(Context context, String alias) {
        if (!initialized || alias == null || alias.length() == 0) {
            return false;
        }
        this.alias = alias;
        return true;
    }

    public synchronized boolean unBindAlias(Context context, String alias, boolean isSelf) {
        if (alias == null || !alias.equals(this.alias)) {
            return false;
        }
        this.alias = null;
        return true;
    }

    /** Receipts go to the push server, which is not available: reported as not sent. */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return false;
    }

    /**
     * A pass-through message from the push server: starts the registered intent service with it, while push
     * is turned on, as the SDK does. Returns whether it was handed on.
     */
    public synchronized boolean deliverMessage(Context context, String taskId, String messageId, byte[] payload) {
        if (!initialized || !turnedOn || intentServiceClass == null) {
            return false;
        }
        context.startService(new Intent(context, intentServiceClass)
                .putExtra(GTIntentService.EXTRA_TASK_ID, taskId)
                .putExtra(GTIntentService.EXTRA_MESSAGE_ID, messageId)
                .putExtra(GTIntentService.EXTRA_PAYLOAD, payload));
        return true;
    }
}
