package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

/**
 * SlidingTabLayout 里放标签的横向容器，在选中标签下方画指示条，并随 ViewPager 滑动在两个标签之间过渡
 */
class SlidingTabStrip extends LinearLayout {

    private static final int DEFAULT_INDICATOR_COLOR = 0xffff6b4f;
    private static final int INDICATOR_HEIGHT_DIPS = 2;

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private int selectedPosition;
    private float selectionOffset;
    private boolean showIndicator = true;
    private SlidingTabLayout.TabColorizer customTabColorizer;
    private int[] indicatorColors = {DEFAULT_INDICATOR_COLOR};

    SlidingTabStrip(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        indicatorHeight = (int) (INDICATOR_HEIGHT_DIPS * getResources().getDisplayMetrics().density);
    }

    void setCustomTabColorizer(SlidingTabLayout.TabColorizer tabColorizer) {
        customTabColorizer = tabColorizer;
        invalidate();
    }

    void setSelectedIndicatorColors(int... colors) {
        // 设置固定颜色后不再使用自定义的 colorizer
        customTabColorizer = null;
        indicatorColors = colors == null || colors.length == 0 ? new int[]{DEFAULT_INDICATOR_COLOR} : colors;
        invalidate();
    }

    void setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
        invalidate();
    }

    void onViewPagerPageChanged(int position, float positionOffset) {
        selectedPosition = position;
        selectionOffset = positionOffset;
        invalidate();
    }

    private int indicatorColor(int position) {
        if (customTabColorizer != null) {
            return customTabColorizer.getIndicatorColor(position);
        }
        return indicatorColors[position % indicatorColors.length];
    }

    private static int blend(int from, int to, float ratio) {
        float inverse = 1f - ratio;
        int a = (int) (((from >>> 24) & 0xff) * inverse + ((to >>> 24) & 0xff) * ratio);
        int r = (int) (((from >> 16) & 0xff) * inverse + ((to >> 16) & 0xff) * ratio);
        int g = (int) (((from >> 8) & 0xff) * inverse + ((to >> 8) & 0xff) * ratio);
        int b = (int) ((from & 0xff) * inverse + (to & 0xff) * ratio);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int childCount = getChildCount();
        if (!showIndicator || childCount == 0 || selectedPosition >= childCount) {
            return;
        }
        View selected = getChildAt(selectedPosition);
        float left = selected.getLeft();
        float right = selected.getRight();
        int color = indicatorColor(selectedPosition);
        if (selectionOffset > 0f && selectedPosition < childCount - 1) {
            View next = getChildAt(selectedPosition + 1);
            color = blend(color, indicatorColor(selectedPosition + 1), selectionOffset);
            left = selectionOffset * next.getLeft() + (1f - selectionOffset) * left;
            right = selectionOffset * next.getRight() + (1f - selectionOffset) * right;
        }
        indicatorPaint.setColor(color);
        int height = getHeight();
        canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
    }
}
