/*
 * Decides develop mode: true when the stored flag is set, or when a BelteTor directory exists at
 * the root of external storage.
 */
package com.beltetor.solo.utils.global;

import android.os.Environment;

import java.io.File;

public class DevelopUtil {

    /**
     * Starts true, so isDevelopMode returns true until init(false) runs.
     */
    private static boolean mIsDebugMode = true;

    public static final boolean MONITOR_SWITCH = true;

    public DevelopUtil() {
    }

    public static void init(boolean isDebugMode) {
        mIsDebugMode = isDebugMode;
    }

    public static final boolean isDevelopMode() {
        // The file check runs only while the flag is false, because || short-circuits.
        return mIsDebugMode || isDevelopDevice();
    }

    private static final boolean isDevelopDevice() {
        File filePath = new File(Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/BelteTor");
        return filePath.exists();
    }
}
