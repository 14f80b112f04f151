package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 自动换行的容器：子控件从左到右排列，放不下时换行；
 * 可设置最多显示的行数（多出的行不显示）、没有子控件时显示的提示文字，以及行数回调
 */
public class AutoWrapView extends ViewGroup {

    private int mHorizontalSpace;
    private int mVerticalSpace;
    private int mLimitRow = 0;
    private int mLinesNum;
    private OnLinesNumListener mOnLinesNumListener;

    private String mHintText;
    private final Paint mHintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mHintPaddingLeft;
    private int mHintPaddingTop;
    private int mHintPaddingBottom;

    public AutoWrapView(Context context) {
        this(context, null);
    }

    public AutoWrapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mHintPaint.setColor(0xff999999);
        mHintPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setHorizontalSpace(int horizontalSpace) {
        mHorizontalSpace = horizontalSpace;
        requestLayout();
    }

    public void setVerticalSpace(int verticalSpace) {
        mVerticalSpace = verticalSpace;
        requestLayout();
    }

    /**
     * @param limitRow 最多显示的行数，0 或负数表示不限
     */
    public void setLimitRow(int limitRow) {
        mLimitRow = limitRow;
        requestLayout();
    }

    public void setOnLinesNumListener(OnLinesNumListener listener) {
        mOnLinesNumListener = listener;
    }

    public void setHintText(String hintText) {
        mHintText = hintText;
        requestLayout();
        invalidate();
    }

    public void setHintTextColor(int color) {
        mHintPaint.setColor(color);
        invalidate();
    }

    public void setHintTextSize(float px) {
        mHintPaint.setTextSize(px);
        requestLayout();
        invalidate();
    }

    public void setHintTextPaddingLeft(int padding) {
        mHintPaddingLeft = padding;
        invalidate();
    }

    public void setHintTextPaddingTop(int padding) {
        mHintPaddingTop = padding;
        requestLayout();
    }

    public void setHintTextPaddingBottom(int padding) {
        mHintPaddingBottom = padding;
        requestLayout();
    }

    private boolean showHint() {
        return getChildCount() == 0 && !TextUtils.isEmpty(mHintText);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();

        int lines = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        int shownHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            if (lines == 0 || lineWidth + mHorizontalSpace + cw > maxLineWidth) {
                // 新起一行
                if (lines > 0 && (mLimitRow <= 0 || lines <= mLimitRow)) {
                    shownHeight += lineHeight + mVerticalSpace;
                }
                lines++;
                lineWidth = cw;
                lineHeight = ch;
            } else {
                lineWidth += mHorizontalSpace + cw;
                lineHeight = Math.max(lineHeight, ch);
            }
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        if (lines > 0 && (mLimitRow <= 0 || lines <= mLimitRow)) {
            shownHeight += lineHeight;
        } else if (lines > 0) {
            shownHeight -= mVerticalSpace;
        }
        mLinesNum = lines;

        if (showHint()) {
            Paint.FontMetrics fm = mHintPaint.getFontMetrics();
            shownHeight = (int) Math.ceil(fm.descent - fm.ascent) + mHintPaddingTop + mHintPaddingBottom;
            usedWidth = (int) mHintPaint.measureText(mHintText) + mHintPaddingLeft;
        }

        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : Math.min(usedWidth + getPaddingLeft() + getPaddingRight(),
                widthMode == MeasureSpec.AT_MOST ? widthSize : Integer.MAX_VALUE);
        int height = resolveSize(shownHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lines = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            if (lines == 0) {
                lines = 1;
            } else if (x + cw > maxRight && x > getPaddingLeft()) {
                lines++;
                x = getPaddingLeft();
                y += lineHeight + mVerticalSpace;
                lineHeight = 0;
            }
            if (mLimitRow > 0 && lines > mLimitRow) {
                // 超出行数限制的子控件不显示
                child.layout(0, 0, 0, 0);
                continue;
            }
            child.layout(x, y, x + cw, y + ch);
            x += cw + mHorizontalSpace;
            lineHeight = Math.max(lineHeight, ch);
        }
        if (mOnLinesNumListener != null) {
            mOnLinesNumListener.onLinesLimit(mLinesNum);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showHint()) {
            Paint.FontMetrics fm = mHintPaint.getFontMetrics();
            float baseline = getPaddingTop() + mHintPaddingTop - fm.ascent;
            canvas.drawText(mHintText, getPaddingLeft() + mHintPaddingLeft, baseline, mHintPaint);
        }
    }

    public interface OnLinesNumListener {
        /**
         * @param linesNum 全部子控件排下来需要的行数
         */
        void onLinesLimit(int linesNum);
    }
}
