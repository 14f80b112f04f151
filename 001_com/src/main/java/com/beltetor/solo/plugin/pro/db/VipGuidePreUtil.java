/*
 * Stores a single flag in the VIP_GUIDE_PRE preferences file that records whether the greet guide
 * has been shown; it reads false until setShowedGreetGuide is called.
 */
package com.beltetor.solo.plugin.pro.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.beltetor.library.AppHolder;

public class VipGuidePreUtil {

    private static final String PRE_KEY = "VIP_GUIDE_PRE";
    private static final String KEY_GREET_GUIDE = "GREET_GUIDE";

    public static boolean isShowedGreetGuide() {
        SharedPreferences spf = AppHolder.getApplication().getSharedPreferences(PRE_KEY, Context.MODE_PRIVATE);
        return spf.getBoolean(KEY_GREET_GUIDE, false);
    }

    public static void setShowedGreetGuide() {
        SharedPreferences spf = AppHolder.getApplication().getSharedPreferences(PRE_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putBoolean(KEY_GREET_GUIDE, true);
        // commit writes synchronously on the calling thread; its boolean result is ignored.
        editor.commit();
    }
}
