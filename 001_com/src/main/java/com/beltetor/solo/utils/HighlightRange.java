package com.beltetor.solo.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;

/**
 * 文字里 [start, end) 一段的高亮颜色
 */
public class HighlightRange {
    public final int start;
    public final int end;
    public final int color;

    public HighlightRange(Context context, int start, int end, int colorResId) {
        this.start = start;
        this.end = end;
        this.color = ContextCompat.getColor(context, colorResId);
    }
}
