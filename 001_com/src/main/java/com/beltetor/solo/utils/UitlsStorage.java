package com.beltetor.solo.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

/**
 * 外部存储的剩余空间
 */
public class UitlsStorage {

    /** 剩余字节数; 外部存储不可用时为 0 */
    public static long getAvailableExternalMemorySize() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return 0;
        }
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }

    /** 如 "剩余空间1.2 GB" */
    public static String getAvailableExternalMemorySizeStr(Context context) {
        return "剩余空间" + Formatter.formatFileSize(context, getAvailableExternalMemorySize());
    }
}
