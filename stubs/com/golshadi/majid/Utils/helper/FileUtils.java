// Stand-in for Android-Download-Manager-Pro (project fork) file helper
// (com.golshadi.majid.Utils.helper.FileUtils).
package com.golshadi.majid.Utils.helper;

import android.content.Context;

import java.io.File;

public class FileUtils {

    /** The app's external files folder of the given type, or the internal files folder without storage. */
    public static File getSDCardExternalFilesDir(Context context, String type) {
        File dir = context.getExternalFilesDir(type);
        if (dir == null) {
            dir = new File(context.getFilesDir(), type == null ? "" : type);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
