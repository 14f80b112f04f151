package com.beltetor.solo.widgetlibrary.counter;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 点赞数：图标在上、数字在下
 */
public class VerticalPraiseCounter extends BaseCounter {

    public VerticalPraiseCounter(Context context) {
        this(context, null);
    }

    public VerticalPraiseCounter(Context context, AttributeSet attrs) {
        super(context, attrs, true, "♥");
    }

    /**
     * 点击后先在本地切换点赞状态和数字，请求由调用方发出
     */
    public void superClick() {
        toggleSelected();
    }
}
