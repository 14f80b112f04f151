/*
 * Finds the Activity behind a Context by walking its chain of wrapper base contexts.
 */
package com.beltetor.media.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ContextThemeWrapper;

public class ActivityUtil {
    /**
     * Recurses through ContextWrapper base contexts until it reaches an Activity; returns null for
     * null input or when the chain ends without an Activity.
     */
    public static Activity scanForActivity(Context cont) {
        if (cont == null)
            return null;
        else if (cont instanceof Activity)
            return (Activity)cont;
        else if (cont instanceof ContextWrapper)
            return scanForActivity(((ContextWrapper)cont).getBaseContext());

        return null;
    }

    // 暂时几经用不到
    private static AppCompatActivity getAppCompActivity(Context context) {
        // Same walk, but it stops only at an AppCompatActivity and follows only
        // ContextThemeWrapper links.
        if (context == null)
            return null;
        else if (context instanceof AppCompatActivity)
            return (AppCompatActivity)context;
        else if (context instanceof ContextThemeWrapper)
            return getAppCompActivity(((ContextThemeWrapper)context).getBaseContext());
        return null;
    }
}
