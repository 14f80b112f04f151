/*
 * A ViewGroup that flows its children left to right and wraps them into rows, with horizontalSpace
 * between children and verticalSpace between rows, and draws hintText while it has no children.
 * onMeasure measures each child unspecified and, for a WRAP_CONTENT height, sums the row heights
 * to get its own height. onLayout then repeats the same wrap walk over the measured sizes to place
 * each child. The setters only store values; nothing requests a new layout or redraw.
 */
package com.beltetor.solo.live.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.utils.StringUtils;

public class AdaptableAutoWrapView extends ViewGroup {

    private int hintTextPaddingLeft;
    private int hintTextPaddingTop;
    private String hintText;
    private int hintTextSize;
    private int hintTextColor;
    private int verticalSpace;
    private int horizontalSpace;

    public AdaptableAutoWrapView(Context context) {
        super(context);
    }

    public AdaptableAutoWrapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AdaptableAutoWrapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getHintTextPaddingLeft() {
        return hintTextPaddingLeft;
    }

    public void setHintTextPaddingLeft(int hintTextPaddingLeft) {
        this.hintTextPaddingLeft = hintTextPaddingLeft;
    }

    public int getHintTextPaddingTop() {
        return hintTextPaddingTop;
    }

    public void setHintTextPaddingTop(int hintTextPaddingTop) {
        this.hintTextPaddingTop = hintTextPaddingTop;
    }

    public String getHintText() {
        return hintText;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    public int getHintTextSize() {
        return hintTextSize;
    }

    public void setHintTextSize(int hintTextSize) {
        this.hintTextSize = hintTextSize;
    }

    public int getHintTextColor() {
        return hintTextColor;
    }

    public void setHintTextColor(int hintTextColor) {
        this.hintTextColor = hintTextColor;
    }

    public int getVerticalSpace() {
        return verticalSpace;
    }

    public void setVerticalSpace(int verticalSpace) {
        this.verticalSpace = verticalSpace;
    }

    public int getHorizontalSpace() {
        return horizontalSpace;
    }

    public void setHorizontalSpace(int horizontalSpace) {
        this.horizontalSpace = horizontalSpace;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childCount = getChildCount();
        // lengthX和lengthY是当前所在的位置，x轴和y轴
        int lengthX = getPaddingLeft(), lengthY, row = 0;
        // Holds one recorded height per row. At most childCount wraps can happen, so childCount +
        // 1 slots are enough. getTotalCount sums all of them, including the row currently being
        // filled.
        int[] heightMap = new int[childCount + 1];
        int rowCount = 0;
        int rowHeight = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();// 获得子View的宽
            int childHeight = child.getMeasuredHeight();// 获得子View的高
            lengthX += childWidth;
            // First-row children are top-aligned at paddingTop. In later rows, the child's bottom
            // is the sum of the row heights recorded so far, plus paddingTop and one verticalSpace
            // per earlier row.
            if (row == 0) {
                lengthY = childHeight + getPaddingTop();
            } else {
                lengthY = getTotalCount(heightMap) + getPaddingTop() + verticalSpace * row;
            }
            // lengthX already includes this child, so the test counts it plus right padding and
            // one gap, except for the very first child, as onMeasure does.
            if (lengthX + getPaddingRight() + (i == 0 ? 0 : horizontalSpace) > right - left) {
                // 当子view的长度加上已有长度超出的时候换到下一行
                lengthX = childWidth + getPaddingLeft();
                // The new row's bottom is the earlier rows' total plus this child's height and one
                // more gap, because heightMap has no entry for the new row yet.
                lengthY = getTotalCount(heightMap) + getPaddingTop() + childHeight + verticalSpace * (row + 1);
                row++;
                rowCount++;
                rowHeight = childHeight;
                heightMap[rowCount] = rowHeight;
            } else {
                if (childHeight > rowHeight) {
                    rowHeight = childHeight;
                }
                heightMap[rowCount] = rowHeight;
                if (i == 0) {
                    lengthX = lengthX + 0;
                } else {
                    // The gap is added before layout, so lengthX - childWidth places this child
                    // one horizontalSpace right of the previous one. Example with zero padding,
                    // width 100, three 40x20 children and gaps 10 and 5: left edges 0 and 50 on
                    // row 0, then the third reaches 130 + 10 > 100 and wraps to (0, 25, 40, 45).
                    lengthX = lengthX + horizontalSpace;
                }
            }
            child.layout(lengthX - childWidth, lengthY - childHeight, lengthX, lengthY);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The hint shows only while there are no children. A ViewGroup skips onDraw while its
        // default will-not-draw flag is set, so drawing the hint needs a background or
        // setWillNotDraw(false).
        if (getChildCount() == 0 && StringUtils.isNotBlank(hintText)) {
            Paint myPaint = new Paint();
            myPaint.setAntiAlias(true);
            myPaint.setTextSize(hintTextSize);
            myPaint.setColor(hintTextColor);
            Paint.FontMetricsInt fontMetrics = myPaint.getFontMetricsInt();
            // drawText takes the baseline as y, so half of the font's top-to-bottom height is
            // added; with top -20 and bottom 5, the baseline sits 12 px below the top offset.
            canvas.drawText(hintText, getPaddingLeft() + getHintTextPaddingLeft(), getPaddingTop() + getHintTextPaddingTop() + (fontMetrics.bottom - fontMetrics.top) / 2, myPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) { //动态设置的时候height使用的是WRAP_CONTENT的时候，以下会自动布局,View再次预测大小
            final int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
            int lineHeight = 0;
            int totalWidth = getPaddingLeft() + getPaddingRight(); //累计总宽度
            int autualHeightSize = getPaddingBottom() + getPaddingTop();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // measure(0, 0) passes an UNSPECIFIED spec of size 0 in both directions, so each
                // child takes its own preferred size regardless of this view's width.
                child.measure(0, 0);
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
                totalWidth = totalWidth + childWidth;
                // The line height grows only while the child still fits, so a child that wraps is
                // counted in the next line instead.
                if (lineHeight <= childHeight && totalWidth <= measureWidth) {
                    lineHeight = childHeight;
                }
                // A wrap adds the finished line and one verticalSpace, and the new line starts
                // with this child. In the layout example, the third child reaches 140 > 100, so
                // the height is 20 + 5 + 20 = 45, the same bottom that onLayout gives.
                if (totalWidth > measureWidth) {
                    totalWidth = childWidth + getPaddingLeft() + getPaddingRight();
                    autualHeightSize += lineHeight;
                    autualHeightSize += verticalSpace;
                    lineHeight = childHeight;
                } else if (totalWidth == measureWidth) {
                    totalWidth = getPaddingLeft() + getPaddingRight();
                    autualHeightSize += lineHeight;
                    autualHeightSize += verticalSpace;
                    lineHeight = 0;
                } else {
                    totalWidth = totalWidth + horizontalSpace;
                }
            }
            autualHeightSize += lineHeight;

            int computerValidHeight = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                computerValidHeight = getMinimumHeight();
            } else {
                computerValidHeight = getSuggestedMinimumHeight();
            }

            if (autualHeightSize <= computerValidHeight) {
                autualHeightSize = computerValidHeight;
            }
            setMeasuredDimension(measureWidth, autualHeightSize);
        } else {
            // For other heights, children are still measured unspecified so onLayout has sizes,
            // and the framework then sizes this view from the specs.
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(0, 0);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private int getTotalCount(int[] heightMap) {
        int count = 0;
        for (int i = 0; i < heightMap.length; i++) {
            count += heightMap[i];
        }
        return count;
    }
}
