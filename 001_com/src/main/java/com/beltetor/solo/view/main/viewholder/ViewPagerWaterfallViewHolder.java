/*
 * Binds a list to a ViewPager with a circle page indicator inside a waterfall row, and reports to
 * ads data collection when the row is attached to or detached from the window. bindData reads
 * holder params: an optional ads name, a required dispatcher and an optional height. It then
 * refreshes the existing adapter or builds a new one. The ads name it stores is what the attach
 * and detach callbacks rely on.
 */
package com.beltetor.solo.view.main.viewholder;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.analyze.ads.AdsDataCollect;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.view.main.adapter.ViewPagerRecyAdapter;
import com.beltetor.solo.view.main.dispatcher.AdapterDispatcher;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.widgetlibrary.viewpagerindicator.CirclePageIndicator;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@TuoViewHolder(layoutId = R.layout.vh_viewpager_waterfall)
public class ViewPagerWaterfallViewHolder extends WaterfallRecyclerViewHolder {
    private ViewPager mViewPager;
    private CirclePageIndicator tpi_indicator;
    private String adsName;
    // Counter used to generate view ids below API 17
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    public ViewPagerWaterfallViewHolder(View itemView) {
        super(itemView);
        mViewPager = (ViewPager) itemView.findViewById(R.id.vp_mainpage_recent_live);
        // Replaces the layout's id so that each holder's pager has its own id, not the one shared
        // by every inflated row.
        mViewPager.setId(generateViewId());
        mViewPager.setOffscreenPageLimit(0);
        tpi_indicator = (CirclePageIndicator) itemView.findViewById(R.id.tpi_indicator);
    }

    @Override
    public void bindData(int postion, Object data, Context activity) {
        adsName = (String) getParam("ads_name");
        // A missing dispatcher fails binding with a RuntimeException that names this class.
        if (getParam("dispatcher") == null) {
            throw new RuntimeException(getClass().getSimpleName() + " : The \"dispatcher\" param can not be null.");
        }
        AdapterDispatcher dispatcher = (AdapterDispatcher) getParam("dispatcher");
        if (getParam("view_height") != null) {
            // The param must hold an Integer, which is unboxed into the pager's height.
            int height = (int) getParam("view_height");
            ViewGroup.LayoutParams layoutParams = mViewPager.getLayoutParams();
            layoutParams.height = height;
            mViewPager.setLayoutParams(layoutParams);
        }
        // The adapter is reused only when it was built with this same dispatcher instance,
        // compared by reference, and then only its data is swapped. In every other case, including
        // the first bind, a new adapter is created.
        if (mViewPager.getAdapter() != null && ((ViewPagerRecyAdapter) mViewPager.getAdapter()).getmDispatcher() == dispatcher) {
            ((ViewPagerRecyAdapter) mViewPager.getAdapter()).notifyData((List) data);
        } else {
            mViewPager.setAdapter(new ViewPagerRecyAdapter(activity, (List) data, dispatcher));
        }
        tpi_indicator.setViewPager(mViewPager);
    }

    /**
     * Below API 17 it returns the current counter value and advances it in a compare-and-set retry
     * loop, so two concurrent callers cannot take the same value. For example, at 0x00FFFFFF it
     * returns that value and stores 1. From API 17 on, the platform method is used.
     */
    public static int generateViewId() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            for (; ; ) {
                final int result = sNextGeneratedId.get();
                // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
                int newValue = result + 1;
                if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
                if (sNextGeneratedId.compareAndSet(result, newValue)) {
                    return result;
                }
            }
        } else {
            return View.generateViewId();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // adsName is null until the first bindData, so an attach before binding reports nothing.
        if (!TextUtils.isEmpty(adsName)) {
            AdsDataCollect.getInstance().onViewHolderStateChanged(adsName, true);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!TextUtils.isEmpty(adsName)) {
            AdsDataCollect.getInstance().onViewHolderStateChanged(adsName, false);
        }
    }
}
