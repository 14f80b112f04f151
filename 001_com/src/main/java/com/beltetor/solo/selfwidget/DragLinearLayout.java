package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.HashMap;
import java.util.Map;

/**
 * 竖直排列、可长按拖动子控件调整顺序的 LinearLayout。
 * setViewDraggable 指定可拖动的子控件和它的拖动把手；拖过相邻控件一半时两者交换位置并回调 OnViewSwapListener
 */
public class DragLinearLayout extends LinearLayout {

    private final Map<View, View> mDraggableChildren = new HashMap<>();
    private ScrollView mContainerScrollView;
    private OnViewSwapListener mOnViewSwapListener;

    private View mDraggingView;
    private float mLastRawY;
    private final int mScrollEdge;

    public DragLinearLayout(Context context) {
        this(context, null);
    }

    public DragLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mScrollEdge = (int) (48 * context.getResources().getDisplayMetrics().density);
    }

    public void setContainerScrollView(ScrollView scrollView) {
        mContainerScrollView = scrollView;
    }

    public void setOnViewSwapListener(OnViewSwapListener listener) {
        mOnViewSwapListener = listener;
    }

    /**
     * @param child      可拖动的子控件（须已加入本布局）
     * @param dragHandle 长按后开始拖动的控件
     */
    public void setViewDraggable(final View child, View dragHandle) {
        mDraggableChildren.put(child, dragHandle);
        dragHandle.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                startDrag(child);
                return true;
            }
        });
    }

    /**
     * 移除子控件，并不再让它拖动
     */
    public void removeDragView(View child) {
        View handle = mDraggableChildren.remove(child);
        if (handle != null) {
            handle.setOnLongClickListener(null);
        }
        if (child == mDraggingView) {
            mDraggingView = null;
        }
        removeView(child);
    }

    boolean isDragging() {
        return mDraggingView != null;
    }

    private void startDrag(View child) {
        mDraggingView = child;
        mLastRawY = Float.NaN;
        child.setAlpha(0.7f);
        requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mDraggingView != null || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mDraggingView != null) {
            handleDrag(ev);
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDraggingView != null) {
            handleDrag(ev);
            return true;
        }
        return super.onTouchEvent(ev);
    }

    private void handleDrag(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                if (Float.isNaN(mLastRawY)) {
                    mLastRawY = ev.getRawY();
                    return;
                }
                float dy = ev.getRawY() - mLastRawY;
                mLastRawY = ev.getRawY();
                mDraggingView.setTranslationY(mDraggingView.getTranslationY() + dy);
                swapIfNeeded();
                scrollContainerIfNeeded(ev);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                mDraggingView.setTranslationY(0);
                mDraggingView.setAlpha(1f);
                mDraggingView = null;
                requestDisallowInterceptTouchEvent(false);
                if (mOnViewSwapListener != null) {
                    mOnViewSwapListener.onSwapFinished();
                }
                break;
            }
            default:
                break;
        }
    }

    private void swapIfNeeded() {
        int index = indexOfChild(mDraggingView);
        float center = mDraggingView.getTop() + mDraggingView.getTranslationY() + mDraggingView.getHeight() / 2f;
        View above = index > 0 ? getChildAt(index - 1) : null;
        View below = index < getChildCount() - 1 ? getChildAt(index + 1) : null;
        if (below != null && mDraggableChildren.containsKey(below) && center > below.getTop() + below.getHeight() / 2f) {
            swap(index, index + 1, below);
        } else if (above != null && mDraggableChildren.containsKey(above) && center < above.getTop() + above.getHeight() / 2f) {
            swap(index, index - 1, above);
        }
    }

    private void swap(int draggingIndex, int otherIndex, View other) {
        View dragging = mDraggingView;
        int oldTop = dragging.getTop();
        float translation = dragging.getTranslationY();
        removeViewAt(draggingIndex);
        addView(dragging, otherIndex);
        // 交换后的新位置在下次布局后才知道，先按对方高度估算，保持手指下的位置不变
        int shift = otherIndex > draggingIndex ? other.getHeight() : -other.getHeight();
        dragging.setTranslationY(oldTop + translation - (oldTop + shift));
        if (mOnViewSwapListener != null) {
            mOnViewSwapListener.onSwap(dragging, draggingIndex, other, otherIndex);
        }
    }

    private void scrollContainerIfNeeded(MotionEvent ev) {
        if (mContainerScrollView == null) {
            return;
        }
        int[] location = new int[2];
        mContainerScrollView.getLocationOnScreen(location);
        float y = ev.getRawY() - location[1];
        if (y < mScrollEdge) {
            mContainerScrollView.smoothScrollBy(0, -mScrollEdge / 4);
        } else if (y > mContainerScrollView.getHeight() - mScrollEdge) {
            mContainerScrollView.smoothScrollBy(0, mScrollEdge / 4);
        }
    }

    public interface OnViewSwapListener {
        void onSwap(View firstView, int firstPosition, View secondView, int secondPosition);

        void onSwapFinished();
    }
}
