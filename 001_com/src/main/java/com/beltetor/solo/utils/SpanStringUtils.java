package com.beltetor.solo.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

/**
 * 分段拼接带样式的文字: append 一段后用 setXxx 设置这一段的样式, 最后 create
 */
public class SpanStringUtils {
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private int segmentStart;

    public SpanStringUtils append(CharSequence text) {
        segmentStart = builder.length();
        builder.append(text == null ? "" : text);
        return this;
    }

    /** 最近一段的文字颜色 */
    public SpanStringUtils setForegroundColor(int color) {
        builder.setSpan(new ForegroundColorSpan(color), segmentStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /** 最近一段的字号, 单位像素 */
    public SpanStringUtils setFontSize(int sizePx) {
        builder.setSpan(new AbsoluteSizeSpan(sizePx), segmentStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder create() {
        return builder;
    }
}
