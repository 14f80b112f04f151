package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 装 DragLinearLayout 的 ScrollView：里面正在拖动时不拦截触摸，让拖动不被滚动打断
 */
public class DraggableScrollView extends ScrollView {

    private DragLinearLayout mDragLinearLayout;

    public DraggableScrollView(Context context) {
        super(context);
    }

    public DraggableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragLinearLayout(DragLinearLayout dragLinearLayout) {
        mDragLinearLayout = dragLinearLayout;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mDragLinearLayout != null && mDragLinearLayout.isDragging()) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
