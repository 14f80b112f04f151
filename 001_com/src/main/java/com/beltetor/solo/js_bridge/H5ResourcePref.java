/*
 * String key-value store backed by the private SharedPreferences file "h5_resource". The file and
 * a single editor are opened once, when the class is first loaded, and all callers share them.
 */
package com.beltetor.solo.js_bridge;

import android.content.Context;
import android.content.SharedPreferences;

import com.beltetor.library.AppHolder;

public class H5ResourcePref {
    private static SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor sharedPreferencesEditor;

    static {
        sharedPreferences = AppHolder.getApplication().getSharedPreferences("h5_resource", Context.MODE_PRIVATE);
        sharedPreferencesEditor = sharedPreferences.edit();
    }

    public static void setStringValue(String key, String value) {
        sharedPreferencesEditor.putString(key, value);
        // commit writes to disk synchronously before returning.
        sharedPreferencesEditor.commit();
    }

    public static String getStringValue(String key) {
        // A missing key yields an empty string.
        return sharedPreferences.getString(key, "");
    }

}
