/*
 * Switches an Activity window between fullscreen and normal display for a player.
 * setSystemViewParams must run before fullScreen, because it records the navigation bar color, the
 * status bar color and whether the support action bar was showing. normalScreen restores from
 * those static fields, which hold a single snapshot shared by every caller.
 */
package com.beltetor.media.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

public class PlayerWindowUtil {
    /**
     * Defaults to false, so calling normalScreen without an earlier snapshot leaves the action bar
     * hidden.
     */
    private static boolean hasActionbar;

    /**
     * Stays 0 until setSystemViewParams runs on Lollipop or later; normalScreen writes these
     * values back as they are.
     */
    private static int mNavigationBarColor;
    private static int mStatusBarColor;
    public static void setSystemViewParams(Context context) {
        final Activity activity = ActivityUtil.scanForActivity(context);
        if (activity != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mNavigationBarColor = activity.getWindow().getNavigationBarColor();
                mStatusBarColor = activity.getWindow().getStatusBarColor();
            }
            // Action bar state is recorded only for an AppCompatActivity; if getSupportActionBar
            // returns null, hasActionbar keeps its previous value.
            if (activity instanceof AppCompatActivity) {
                ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
                if (actionBar != null) {
                    hasActionbar = actionBar.isShowing();
                }
            }
        }
    }

    public static void fullScreen(Context context) {
        // Hides the system bars first, then the action bar.
        setSystemBarVisibility(context, false);
        setActionBarVisibility(context, false);
    }

    public static void normalScreen(Context context) {
        // Restores the action bar from the snapshot, clears fullscreen, then reapplies the saved
        // bar colors.
        setActionBarVisibility(context, hasActionbar);
        setSystemBarVisibility(context, true);
        final Activity activity = ActivityUtil.scanForActivity(context);
        if (activity != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                activity.getWindow().setNavigationBarColor(mNavigationBarColor);
                activity.getWindow().setStatusBarColor(mStatusBarColor);
            }
        }
    }

    private static void setActionBarVisibility(Context context, boolean isShow) {
        final Activity activity = ActivityUtil.scanForActivity(context);
        if ((activity != null) && (activity instanceof AppCompatActivity)) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                if (isShow) {
                    actionBar.show();
                } else {
                    actionBar.hide();
                }
            }
        }
    }

    public static void setSystemBarVisibility(Context context, boolean visible) {
        final Activity activity = ActivityUtil.scanForActivity(context);
        if (activity != null) {
            if (!visible) {
                // Only FLAG_FULLSCREEN is toggled; all other window flags are left unchanged.
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }
}
