/*
 * Adds to a grid span-size lookup a helper that sums the spans of every item before a given
 * position.
 */
package com.beltetor.solo.selfwidget.recyclerview;

import android.support.v7.widget.GridLayoutManager;

public abstract  class TuoSpanSizeLoopup extends GridLayoutManager.SpanSizeLookup{

    /**
     * 计算前面所有item的总的占位的spanSize
     * @param position
     * @return
     */
    public int getPrevTotalSpanSize(int position) {
        int prevTotalSpanSize = 0;
        // Takes linear time in position. Spans 1, 2, 1 give 4 at position 3, and position 0 gives
        // 0.
        for (int i = 0; i < position ; i++) {
            prevTotalSpanSize+=getSpanSize(i);
        }
        return prevTotalSpanSize;
    }
}
