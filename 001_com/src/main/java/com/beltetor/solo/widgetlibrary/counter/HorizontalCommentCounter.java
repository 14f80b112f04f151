package com.beltetor.solo.widgetlibrary.counter;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 评论数：图标在左、数字在右
 */
public class HorizontalCommentCounter extends BaseCounter {

    public HorizontalCommentCounter(Context context) {
        this(context, null);
    }

    public HorizontalCommentCounter(Context context, AttributeSet attrs) {
        super(context, attrs, false, "✎");
    }

    /**
     * 没有评论时显示的文字
     */
    public void setCountText(String countText) {
        setCountLabel(countText);
    }
}
