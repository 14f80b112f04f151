/*
 * Adds no behavior of its own; each constructor passes its arguments unchanged to the matching
 * SearchEditText constructor.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.util.AttributeSet;

public class EmojiSearchEditText extends SearchEditText{
    public EmojiSearchEditText(Context context) {
        super(context);
    }

    public EmojiSearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiSearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
