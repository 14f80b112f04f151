package com.beltetor.solo.widgetlibrary.counter;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 浏览数：图标在左、数字在右
 */
public class HorizontalViewCounter extends BaseCounter {

    public HorizontalViewCounter(Context context) {
        this(context, null);
    }

    public HorizontalViewCounter(Context context, AttributeSet attrs) {
        super(context, attrs, false, "◉");
    }
}
