/*
 * A slider that forwards item counter events to the banner currently on screen. It subscribes to
 * the event bus while attached to a window and unsubscribes on detach. Each ItemCounterEvent goes
 * only to the view holder whose page matches the current slider.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.daimajia.slider.library.R;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.Tricks.InfiniteViewPager;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.solo.event.ItemCounterEvent;
import com.beltetor.solo.viewholder.ItemSaleChannelBannerHeader;
import com.beltetor.solo.viewholder.ItemSaleChannelViewHolder;

import de.greenrobot.event.EventBus;

public class SliderSelfLayout extends SliderLayout {

    /**
     * Looked up during field initialization, which runs right after the superclass constructor
     * returns.
     */
    private InfiniteViewPager mViewPager = (InfiniteViewPager) findViewById(R.id.daimajia_slider_viewpager);

    public SliderSelfLayout(Context context) {
        this(context, null);
    }

    public SliderSelfLayout(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.SliderStyle);
    }

    public SliderSelfLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusUtil.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(ItemCounterEvent itemCounterEvent){
        if(mViewPager != null) {
            // The current slider is cast to ItemSaleChannelBannerHeader, so any other slider type
            // makes this throw.
            ItemSaleChannelViewHolder itemSaleChannelViewHolder = ((ItemSaleChannelBannerHeader) getCurrentSlider()).getItemSaleChannelViewHolder();
            int len = mViewPager.getChildCount();
            for (int i = 0; i < len; i++) {
                View view = mViewPager.getChildAt(i);
                // Pager children are matched by tag against the current header's holder, so other
                // pages the pager keeps do not react.
                if (view.getTag() != null && view.getTag().equals(itemSaleChannelViewHolder)) {
                    ((ItemSaleChannelViewHolder) view.getTag()).onEvent(itemCounterEvent);
                }
            }
        }
    }

}
