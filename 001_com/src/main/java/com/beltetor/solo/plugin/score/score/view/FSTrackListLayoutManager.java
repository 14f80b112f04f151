package com.beltetor.solo.plugin.score.score.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 音轨列表弹窗的布局管理器：竖直排列，高度按音轨数撑开，最多显示MAX_VISIBLE_COUNT行，多出的滚动。
 */
public class FSTrackListLayoutManager extends LinearLayoutManager {

    private static final int MAX_VISIBLE_COUNT = 4;

    private final int trackCount;

    public FSTrackListLayoutManager(Context context, int trackCount) {
        super(context, VERTICAL, false);
        this.trackCount = trackCount;
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // onMeasure below sets the size itself.
        return false;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int width = View.MeasureSpec.getSize(widthSpec);
        if (trackCount <= 0 || state.getItemCount() <= 0) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        View child = recycler.getViewForPosition(0);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), lp.width);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                getPaddingTop() + getPaddingBottom(), lp.height);
        child.measure(childWidthSpec, childHeightSpec);
        int rowHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        recycler.recycleView(child);
        int rows = Math.min(trackCount, MAX_VISIBLE_COUNT);
        setMeasuredDimension(width, rowHeight * rows + getPaddingTop() + getPaddingBottom());
    }
}
