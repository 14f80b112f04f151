/*
 * A LinearLayout whose children are read back as type T, with size() giving the child count.
 */
package com.beltetor.solo.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * @Description: 数组封装
 */
public class TemplateLinearLayout<T extends View> extends LinearLayout {

    public TemplateLinearLayout(Context context) {
        super(context);
    }

    public TemplateLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TemplateLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int size() {
        return getChildCount();
    }

    public void addTempView(T child) {
        super.addView(child);
    }

    @Override
    public T getChildAt(int index) {
        // This is an unchecked cast. A child that is not a T, added through plain addView, fails
        // with ClassCastException where the caller uses it.
        return (T) super.getChildAt(index);
    }
}
