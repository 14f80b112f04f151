/*
 * Linear layout manager with two changes: a smooth scroll places the target item at the start
 * edge, and the scroll time can be capped. Vertical scrolling can also be switched off from
 * outside. Both behaviours depend on flags set through the two setters, which can change at any
 * time.
 */
package com.beltetor.solo.selfwidget.recyclerview;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class TuoLinearLayoutManager extends LinearLayoutManager {

    /**
     * When true, scroll timing treats any distance over 1500 px as exactly 1500 px.
     */
    private boolean calculateTime = true;
    /**
     * When false, vertical scrolling is blocked whatever the parent class would allow.
     */
    private boolean canScroll = true;

    public TuoLinearLayoutManager(Context context) {
        super(context);
    }

    public TuoLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public TuoLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            // A new scroller is made for each call. It snaps the target's top to the list's top.
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }

            // Delegates to the layout manager, so the scroller knows which way to move toward a
            // target that is off screen.
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                //这个方法如果要使用的话必须要重写
                return TuoLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected int calculateTimeForScrolling(int dx) {
                // Example: with calculateTime on, dx 4000 is timed as 1500, so long jumps take no
                // longer than a 1500 px scroll. With it off, the full 4000 is used.
                return super.calculateTimeForScrolling(dx > 1500 && calculateTime ? 1500 : dx);
            }
        };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

    public void setScrollAble(boolean scrollAble) {
        canScroll = scrollAble;
    }

    @Override
    public boolean canScrollVertically() {
        // Only the vertical axis is gated here; horizontal scrolling is left to the parent.
        if (canScroll) {
            return super.canScrollVertically();
        }

        return false;
    }

    public void setCalculateTime(boolean calculateTime) {
        this.calculateTime = calculateTime;
    }
}
