package com.beltetor.liverewardview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 礼物数量文字
 */
public class MagicTextView extends TextView {

    public MagicTextView(Context context) {
        super(context);
    }

    public MagicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
