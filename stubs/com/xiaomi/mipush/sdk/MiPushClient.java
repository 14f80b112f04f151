// Stand-in for the Xiaomi MiPush client (com.xiaomi.mipush.sdk.MiPushClient): the push server can't be
// had, so registration, alias and switch calls only keep the client-side state.
package com.xiaomi.mipush.sdk;

import android.app.NotificationManager;
import android.content.Context;

public class MiPushClient {

    public static final String COMMAND_REGISTER = "register";
    public static final String COMMAND_SET_ALIAS = "set-alias";
    public static final String COMMAND_UNSET_ALIAS = "unset-alias";

    private static String appId;
    private static String alias;
    private static boolean enabled;

    public static synchronized void registerPush(Context context, String id, String key) {
        appId = id;
    }

    public static synchronized void enablePush(Context context) {
        enabled = true;
    }

    public static synchronized void disablePush(Context context) {
        enabled = false;
    }

    public static synchronized void setAlias(Context context, String newAlias, String category) {
        alias = newAlias;
    }

    public static synchronized void unsetAlias(Context context, String oldAlias, String category) {
        if (oldAlias != null && oldAlias.equals(alias)) {
            alias = null;
        }
    }

    public static void reportMessageClicked(Context context, MiPushMessage message) {
    }

    /** Clears the notifications this app shows in the status bar. */
    public static void clearNotification(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancelAll();
        }
    }
}
