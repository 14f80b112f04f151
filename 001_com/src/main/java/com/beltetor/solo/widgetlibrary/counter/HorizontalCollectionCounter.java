package com.beltetor.solo.widgetlibrary.counter;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 收藏数：图标在左、数字在右
 */
public class HorizontalCollectionCounter extends BaseCounter {

    public HorizontalCollectionCounter(Context context) {
        this(context, null);
    }

    public HorizontalCollectionCounter(Context context, AttributeSet attrs) {
        super(context, attrs, false, "★");
    }
}
