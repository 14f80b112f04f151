/*
 * Clickable span whose click does nothing; it only restyles its text from a SpanConfig, removing
 * the underline and applying color and size when they are set.
 */
package com.beltetor.solo.selfwidget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.utils.SpanConfig;

public class ColorSpan extends ClickableSpan {
    private SpanConfig config;

    public ColorSpan(SpanConfig config) {
        this.config=config;
    }

    @Override
    public void onClick(View widget) {

    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);//取消下划线
        // Null fields leave the paint's existing color or size in place.
        if (config.textColorResId != null) {
            ds.setColor(DisplayUtil.getColor(config.context, config.textColorResId));
        }
        if (config.textSize != null) {
            ds.setTextSize(config.textSize);
        }
    }
}
