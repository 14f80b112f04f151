package com.beltetor.library.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;

/**
 * 资源读取。
 */
public class ResourceUtils {

    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }
}
