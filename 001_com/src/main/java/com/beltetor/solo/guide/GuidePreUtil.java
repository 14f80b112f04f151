/*
 * Stores one boolean flag per guide in the private shared-preferences file GUIDE_PRE, fetched on
 * each call through the application from AppHolder. Each is-method reads its flag with a default
 * of false, so a fresh install shows every guide. Each set-method writes true and commits
 * synchronously. No method here clears a flag.
 */
package com.beltetor.solo.guide;

import android.content.Context;
import android.content.SharedPreferences;

import com.beltetor.library.AppHolder;

public class GuidePreUtil {
    /**
     * All three flags share this preferences file; renaming it makes every guide show again,
     * because a new file has no stored flags.
     */
    private static final String PRE_KEY = "GUIDE_PRE";

    /**
     * These key names are persisted on devices; renaming one resets that guide to unseen.
     */
    private static final String KEY_SHOWED_LEARN_MUSIC_GUIDE = "keyShowedLearnMusicGuide";
    private static final String KEY_SHOWED_DISCOVERY_GUIDE = "keyShowedDiscoveryGuide";
    private static final String KEY_SHOWED_RELEASE_COURSE_GUIDE = "keyShowedReleaseCourseGuide";

    public static boolean isShowedLearnMusicGuide() {
        SharedPreferences pre = AppHolder.getApplication().getSharedPreferences(PRE_KEY, Context.MODE_PRIVATE);
        return pre.getBoolean(KEY_SHOWED_LEARN_MUSIC_GUIDE, false);
    }

    public static void setShowedLearnMusicGuide() {
        SharedPreferences pre = AppHolder.getApplication().getSharedPreferences(PRE_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putBoolean(KEY_SHOWED_LEARN_MUSIC_GUIDE, true);
        // commit() writes before returning, so an is-check right after sees true; the boolean it
        // returns is ignored.
        editor.commit();
    }

    public static boolean isShowedDiscoveryGuide() {
        SharedPreferences pre = AppHolder.getApplication().getSharedPreferences(PRE_KEY, Context.MODE_PRIVATE);
        return pre.getBoolean(KEY_SHOWED_DISCOVERY_GUIDE, false);
    }

    public static void setShowedDiscoveryGuide() {
        SharedPreferences pre = AppHolder.getApplication().getSharedPreferences(PRE_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putBoolean(KEY_SHOWED_DISCOVERY_GUIDE, true);
        editor.commit();
    }

    public static boolean isShowedReleaseCourseGuide() {
        SharedPreferences pre = AppHolder.getApplication().getSharedPreferences(PRE_KEY, Context.MODE_PRIVATE);
        return pre.getBoolean(KEY_SHOWED_RELEASE_COURSE_GUIDE, false);
    }

    public static void setShowedReleaseCourseGuide() {
        SharedPreferences pre = AppHolder.getApplication().getSharedPreferences(PRE_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putBoolean(KEY_SHOWED_RELEASE_COURSE_GUIDE, true);
        editor.commit();
    }
}
