/*
 * Persists the version string of the level-test question set in a private preferences file. The
 * preferences and their shared editor are opened once, when the class is first loaded, and then
 * reused by every call.
 */
package com.beltetor.solo.plugin.pro.level_test.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.beltetor.library.AppHolder;

public class LevelTestPref {

    private static final String PREF_NAME = "finger_solo_level_test";

    private static SharedPreferences sSharedPreferences = AppHolder.getApplication().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    private static SharedPreferences.Editor sEditor = sSharedPreferences.edit();

    private static final String KEY_VERSION = "version";

    public static void setLevelTestQuestionVersion(String version) {
        sEditor.putString(KEY_VERSION, version);
        // commit() writes synchronously, so the new version is on disk before this method returns.
        sEditor.commit();
    }

    public static String getLevelTestQuestionVersion() {
        // Returns "0" until a version has been stored.
        return sSharedPreferences.getString(KEY_VERSION, "0");
    }

}
