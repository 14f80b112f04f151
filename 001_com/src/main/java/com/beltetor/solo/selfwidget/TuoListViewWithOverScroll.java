package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 到头/到底时可以多拉出一段距离的 ListView
 */
public class TuoListViewWithOverScroll extends ListView {

    private final int mMaxOverScrollY;

    public TuoListViewWithOverScroll(Context context) {
        this(context, null);
    }

    public TuoListViewWithOverScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaxOverScrollY = (int) (50 * context.getResources().getDisplayMetrics().density);
        setOverScrollMode(OVER_SCROLL_ALWAYS);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                   int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, mMaxOverScrollY, isTouchEvent);
    }
}
