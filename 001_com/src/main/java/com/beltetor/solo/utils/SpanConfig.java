/*
 * Carries the character range, colour resource, optional text size and optional click listener for
 * one span, which SpanUtil hands to ColorSpan. The four constructors differ only in which optional
 * fields they set; the rest stay null.
 */
package com.beltetor.solo.utils;

import android.content.Context;
import android.view.View;

public class SpanConfig {
    public Context context;
    /**
     * start is inclusive and end is exclusive, as setSpan uses them. Both must lie within the
     * text, with start not after end, or setSpan throws.
     */
    public int start;
    public int end;
    /**
     * Null when the constructor used takes no listener.
     */
    public View.OnClickListener onClickListener;

    /**
     * @see android.R.color
     */
    public Integer textColorResId;
    /**
     * Null when the constructor used takes no size.
     */
    public Integer textSize;

    public SpanConfig(Context context, int start, int end, Integer textColorResId) {
        this.context = context;
        this.start = start;
        this.end = end;
        this.textColorResId = textColorResId;
    }

    public SpanConfig(Context context, int start, int end, Integer textColorResId, View.OnClickListener onClickListener) {
        this.context = context;
        this.start = start;
        this.end = end;
        this.textColorResId = textColorResId;
        this.onClickListener = onClickListener;
    }

    public SpanConfig(Context context, int start, int end, Integer textColorResId, Integer textSize) {
        this.context = context;
        this.start = start;
        this.end = end;
        this.textColorResId = textColorResId;
        this.textSize = textSize;
    }

    public SpanConfig(Context context, int start, int end, Integer textColorResId, Integer textSize, View.OnClickListener onClickListener) {
        this.context = context;
        this.start = start;
        this.end = end;
        this.textColorResId = textColorResId;
        this.textSize = textSize;
        this.onClickListener = onClickListener;
    }
}
