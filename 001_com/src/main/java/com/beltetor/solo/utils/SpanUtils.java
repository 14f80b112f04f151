package com.beltetor.solo.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import java.util.List;

/**
 * 按给定范围给文字上色
 */
public class SpanUtils {

    public static SpannableString applyHighlights(String text, List<HighlightRange> ranges) {
        SpannableString ss = new SpannableString(text);
        if (ranges != null) {
            for (HighlightRange range : ranges) {
                int start = Math.max(0, range.start);
                int end = Math.min(text.length(), range.end);
                if (start < end) {
                    ss.setSpan(new ForegroundColorSpan(range.color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return ss;
    }
}
