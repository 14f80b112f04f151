/*
 * An UnderlineSpan that turns underlining off when drawn, leaving the text plain.
 */
package com.beltetor.chatview.view.chatroom.view.customview;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

public class NoUnderlineSpan extends UnderlineSpan {
    public static final String TAG = NoUnderlineSpan.class.getSimpleName();

    @Override public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
