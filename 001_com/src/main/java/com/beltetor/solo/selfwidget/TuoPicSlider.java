/*
 * Wraps a ViewPager with a row of dot indicators, both inflated from one layout. setAdapter sizes
 * the dot array from the adapter's picture count, rebuilds the indicator row and checks the first
 * dot. After that, the page-change listener checks the dot at the selected page modulo that count
 * and unchecks the rest. setAdapter must run before any page is selected and before
 * setPicItemOnClickListener, which forwards the listener to the TuoPagerAdapter that setAdapter
 * installed.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.host.R;
import com.beltetor.solo.widgetlibrary.CheckableImageView;

/**
 * 带有圆点指示器，幻灯片功能的ViewPager.
 */

public class TuoPicSlider extends FrameLayout {

    private ViewPager mViewPager;
    private LinearLayout indicator;
    private CheckableImageView[] dots;

    public TuoPicSlider(Context context) {
        this(context, null);
    }

    public TuoPicSlider(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TuoPicSlider(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Inflating with attachToRoot true puts the layout's views under this frame, so the
        // findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.self_pic_slider, this, true);
        indicator = (LinearLayout) findViewById(R.id.indicator);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mViewPager.setBackgroundColor(getResources().getColor(R.color.white));

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // dots is only built in setAdapter, so this listener relies on an adapter having
                // been set first.
                for (int i = 0; i < dots.length; i++) {
                    //先取消所有圆点的选中状态
                    dots[i].setChecked(false);
                }
                //页码从0开始 所以应该是 当前页面数/总长度(模除) = 当前页码
                dots[position % dots.length].setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void setPicItemOnClickListener(TuoPagerAdapter.PicItemClickListener picItemOnClickListener) {
        // Only setAdapter installs an adapter on the private ViewPager, so the cast below always
        // meets a TuoPagerAdapter.
        if (mViewPager.getAdapter() == null) {
            throw new RuntimeException("please set viewPager first");
        }
        ((TuoPagerAdapter) mViewPager.getAdapter()).setPicItemClickListener(picItemOnClickListener);
    }

    public LinearLayout getIndicator() {
        return indicator;
    }

    public void setOffscreenPageLimit(int limit) {
        mViewPager.setOffscreenPageLimit(limit);
    }

    public void setAdapter(TuoPagerAdapter adapter) {
        mViewPager.setAdapter(adapter);
        // The dot count follows getPicsCount, not the page count, which is why onPageSelected
        // takes the page modulo it: with 3 pictures, page 7 checks dot 1.
        dots = new CheckableImageView[adapter.getPicsCount()];
        // Clearing first lets a second setAdapter call replace the dots instead of appending to
        // them.
        indicator.removeAllViews();
        for (int i = 0; i < adapter.getPicsCount(); i++) {
            dots[i] = new CheckableImageView(getContext());
            LinearLayout.LayoutParams ltp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ltp.setMargins(DisplayUtil.getHostDimensionPixelSize(R.dimen.base_quarter_margin), 0, DisplayUtil.getHostDimensionPixelSize(R.dimen.base_quarter_margin), 0);
            dots[i].setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            dots[i].setChecked(false);
            dots[i].setImageResource(R.drawable.item_indicator_conf);
            indicator.addView(dots[i], ltp);
        }
        // Guards an adapter with no pictures, which leaves the indicator empty.
        if (dots.length > 0) {
            dots[0].setChecked(true);
        }
    }
}
