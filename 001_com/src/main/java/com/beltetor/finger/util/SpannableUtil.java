package com.beltetor.finger.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

/**
 * 拼接带样式的文字：getBuilder(开头文字).append(context, 文字).setForegroundColor(颜色)...create(context)
 * 样式作用在最近一次 append 的那段文字上（没有 append 时作用在开头文字上）
 */
public class SpannableUtil {

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {
        private final SpannableStringBuilder builder = new SpannableStringBuilder();
        private int start;
        private int end;

        private Builder(CharSequence text) {
            append(null, text);
        }

        public Builder append(Context context, CharSequence text) {
            start = builder.length();
            if (text != null) {
                builder.append(text);
            }
            end = builder.length();
            return this;
        }

        public Builder setForegroundColor(int color) {
            builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public Builder setClickSpan(ClickableSpan clickSpan) {
            if (clickSpan != null) {
                builder.setSpan(clickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return this;
        }

        public SpannableStringBuilder create(Context context) {
            return builder;
        }
    }
}
