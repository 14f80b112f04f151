package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆点页码指示器：setSelectColor/setUnSelectColor 传颜色资源 id，setDotSize 传 dp
 */
public class DotIndicator extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mTotalCount;
    private int mCurrentIndex;
    private int mSelectColor = Color.WHITE;
    private int mUnSelectColor = 0x4d000000;
    private float mDotSize;

    public DotIndicator(Context context) {
        this(context, null);
    }

    public DotIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDotSize = 6 * context.getResources().getDisplayMetrics().density;
    }

    public void setTotalCount(int totalCount) {
        mTotalCount = totalCount;
        requestLayout();
        invalidate();
    }

    public void setCurrentIndex(int currentIndex) {
        mCurrentIndex = currentIndex;
        invalidate();
    }

    public void setSelectColor(int colorResId) {
        mSelectColor = ContextCompat.getColor(getContext(), colorResId);
        invalidate();
    }

    public void setUnSelectColor(int colorResId) {
        mUnSelectColor = ContextCompat.getColor(getContext(), colorResId);
        invalidate();
    }

    public void setDotSize(int dotSizeDp) {
        mDotSize = dotSizeDp * getResources().getDisplayMetrics().density;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) (mTotalCount > 0 ? mDotSize * (2 * mTotalCount - 1) : 0) + getPaddingLeft() + getPaddingRight();
        int h = (int) mDotSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = mDotSize / 2;
        float totalWidth = mTotalCount > 0 ? mDotSize * (2 * mTotalCount - 1) : 0;
        float startX = (getWidth() - totalWidth) / 2 + radius;
        float cy = getHeight() / 2f;
        for (int i = 0; i < mTotalCount; i++) {
            mPaint.setColor(i == mCurrentIndex ? mSelectColor : mUnSelectColor);
            canvas.drawCircle(startX + i * mDotSize * 2, cy, radius, mPaint);
        }
    }
}
