/*
 * Opens the dialer with the number filled in, without placing the call. A null context does
 * nothing, and NEW_TASK lets a non-activity context start it.
 */
package com.beltetor.finger.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class PhoneUtil {
    public static void callDial(Context mContext, String phoneNum) {
        if (mContext != null) {
            Intent phoneIntent = new Intent(
                    "android.intent.action.DIAL", Uri.parse("tel:" + phoneNum));
            phoneIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(phoneIntent);
        }
    }
}
