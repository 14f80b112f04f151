package com.beltetor.solo.widgetlibrary.counter;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 点赞数：图标在左、数字在右
 */
public class HorizontalPraiseCounter extends BaseCounter {

    public HorizontalPraiseCounter(Context context) {
        this(context, null);
    }

    public HorizontalPraiseCounter(Context context, AttributeSet attrs) {
        super(context, attrs, false, "♥");
    }

    /**
     * 点击后先在本地切换点赞状态和数字，请求由调用方发出
     */
    public void superClick() {
        toggleSelected();
    }
}
