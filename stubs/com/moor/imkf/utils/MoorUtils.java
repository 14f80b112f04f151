// Stand-in for the 7moor customer-service SDK utilities (com.moor.imkf.utils.MoorUtils): the 7moor
// service can't be had; init records the application, and the unread query is never ready.
package com.moor.imkf.utils;

import android.content.Context;

public class MoorUtils {
    private static Context appContext;

    public static synchronized void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Unread counts need a chat session opened with the 7moor service, which never happens here. */
    public static boolean isInitForUnread(Context context) {
        return false;
    }
}
