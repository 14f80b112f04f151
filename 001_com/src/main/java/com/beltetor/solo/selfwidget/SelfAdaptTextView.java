package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 单行文字放不下时自动缩小字号的 TextView
 */
public class SelfAdaptTextView extends TextView {

    private float mMaxTextSize;
    private final Paint mTestPaint = new Paint();

    public SelfAdaptTextView(Context context) {
        this(context, null);
    }

    public SelfAdaptTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaxTextSize = getTextSize();
        setSingleLine(true);
    }

    private void refitText(int width) {
        CharSequence text = getText();
        int available = width - getPaddingLeft() - getPaddingRight();
        if (available <= 0 || text == null || text.length() == 0) {
            return;
        }
        float size = mMaxTextSize;
        float minSize = 6 * getResources().getDisplayMetrics().scaledDensity;
        mTestPaint.set(getPaint());
        mTestPaint.setTextSize(size);
        while (size > minSize && mTestPaint.measureText(text.toString()) > available) {
            size -= 1;
            mTestPaint.setTextSize(size);
        }
        if (size != getTextSize()) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refitText(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            refitText(w);
        }
    }
}
