package com.garrotra.whiteboardlib.utils;

import android.content.Context;
import android.util.TypedValue;

public class DensityUtils {

    /** dp to pixels. */
    public static int dp2px(Context context, float dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal,
                context.getResources().getDisplayMetrics());
    }
}
