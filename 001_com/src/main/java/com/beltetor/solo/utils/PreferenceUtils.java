package com.beltetor.solo.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.beltetor.library.AppHolder;

/**
 * 应用级键值存储(SharedPreferences)
 */
public class PreferenceUtils {

    public static final String KEY_CHOSEN_INSTRUMENT = "chosenInstrument";

    private static SharedPreferences prefs() {
        // the store PrefUtils keeps: the partner session keys are read there by AccountManagerPartner
        return PreferenceManager.getDefaultSharedPreferences(AppHolder.getApplication());
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    /** 用户是否已选过乐器 */
    public static boolean hasChosenInstrument() {
        return prefs().contains(KEY_CHOSEN_INSTRUMENT);
    }
}
