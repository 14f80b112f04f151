/*
 * A ViewPager subclass that adds no behavior; its two constructors pass straight through, the
 * attribute one serving layout inflation.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class LazyLoadRefreshFragmentViewpager extends ViewPager {

    public LazyLoadRefreshFragmentViewpager(Context context) {
        super(context);
    }

    public LazyLoadRefreshFragmentViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
