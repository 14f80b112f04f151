package com.beltetor.solo.plugin.pro.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Paths on external storage that belong to the app.
 */
public class VipSDCardUtil {

    /**
     * The app's private files directory of the given type on external storage
     * (e.g. {@link Environment#DIRECTORY_PICTURES}), created when missing. Falls back to the
     * internal files directory when external storage is not mounted.
     */
    public static String getSDCardPrivateFilesDir(Context context, String type) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalFilesDir(type);
        }
        if (dir == null) {
            dir = type == null ? context.getFilesDir() : new File(context.getFilesDir(), type);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
