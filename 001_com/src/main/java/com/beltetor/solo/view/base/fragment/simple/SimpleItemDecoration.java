/*
 * Item decoration for a grid using a TuoSpanSizeLoopup: each item gets the wide edge gap on its
 * outer side and the narrow middle gap on its inner side.
 */
package com.beltetor.solo.view.base.fragment.simple;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.recyclerview.TuoSpanSizeLoopup;

public class SimpleItemDecoration extends RecyclerView.ItemDecoration {

    private int edgePadding;
    private int middlePadding;

    private GridLayoutManager mGridLayoutManager = null;

    public SimpleItemDecoration() {
        edgePadding = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_15);
        // The default middle gap is a third of the edge gap, so a 15dp edge gives 5dp.
        middlePadding = edgePadding/3;
    }

    public SimpleItemDecoration(int edgePadding, int middlePadding) {
        this.edgePadding = edgePadding;
        this.middlePadding = middlePadding;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // Cached on first use; the parent must use a GridLayoutManager whose lookup is a
        // TuoSpanSizeLoopup, as both casts require.
        if (mGridLayoutManager == null) {
            mGridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
        }

        int childAdapterPosition = parent.getChildAdapterPosition(view);

        //==Modify offset==
        TuoSpanSizeLoopup sizeLoopup = (TuoSpanSizeLoopup) mGridLayoutManager.getSpanSizeLookup();
        int prevTotalSpanSize = sizeLoopup.getPrevTotalSpanSize(childAdapterPosition);
        int currentSpanSize = sizeLoopup.getSpanSize(childAdapterPosition);

        // An item ends the row when the previous total span size plus its own span is a multiple
        // of the span count. With 6 spans, an item of 3 spans after a previous total of 3 gives 6
        // % 6 == 0, so it gets a narrow left and a wide right gap.
        boolean rightEdge = (prevTotalSpanSize + currentSpanSize) % mGridLayoutManager.getSpanCount() == 0;
        if (rightEdge) {
            outRect.left = middlePadding;
            outRect.right = edgePadding;
            return;
        }

        outRect.left = edgePadding;
        outRect.right = middlePadding;
    }
}
