/*
 * Builds one full-width banner page for a BaseSliderView slider. getView creates a
 * SimpleDraweeView sized to the screen width and to DisplayUtil's banner height, passes taps on to
 * the slider click listener, and loads getUrl() with a size suffix built from the two constructor
 * dimensions.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DisplayUtil;

public class BannerDefaultSliderView extends BaseSliderView {

    private int qiNiuWidth = 640;

    private int qiNiuHeight = 300;

    public BannerDefaultSliderView(Context context, int qiNiuWidth, int qiNiuHeight) {
        super(context);
        this.qiNiuWidth = qiNiuWidth;
        this.qiNiuHeight = qiNiuHeight;
    }

    @Override
    public View getView() {
        int bannerHeight = DisplayUtil.getBannerHeight();
        SimpleDraweeView simpleDraweeView = new SimpleDraweeView(getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(DisplayUtil.getScreenWidth(), bannerHeight);
        simpleDraweeView.setLayoutParams(layoutParams);
        simpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional, so a tap does nothing until one is set.
                if (mOnSliderClickListener != null) {
                    mOnSliderClickListener.onSliderClick(BannerDefaultSliderView.this);
                }
            }
        });
        // The suffix holds the constructor's width and height and a fixed q of 100; for example,
        // width 750 and height 350 give "?imageView2/2/w/750/h/350/q/100".
        FrescoUtil.displayImage(simpleDraweeView, getUrl(), "?imageView2/2/w/" + qiNiuWidth + "/h/" + qiNiuHeight + "/q/100");
        return simpleDraweeView;
    }
}
