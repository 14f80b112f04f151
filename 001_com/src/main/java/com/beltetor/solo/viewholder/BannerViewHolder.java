package com.beltetor.solo.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.beltetor.library.utils.ClickUtils;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.utils.IBannerProtocol;
import com.beltetor.solo.dto.BannerDO;
import com.beltetor.solo.selfwidget.BannerDefaultSliderView;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

import java.util.List;

/**
 * 轮播图: data为banner列表(BannerDO), 每张图点击后按banner协议跳转
 */
@TuoViewHolderWithView(view = SliderLayout.class)
public class BannerViewHolder extends WaterfallRecyclerViewHolder {

    private SliderLayout sliderLayout;

    private List boundList;

    public BannerViewHolder(View itemView) {
        super(itemView);
        sliderLayout = (SliderLayout) itemView;
        sliderLayout.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DisplayUtil.getBannerHeight()));
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        if (!(data instanceof List) || data == boundList) {
            return;
        }
        boundList = (List) data;
        sliderLayout.stopAutoCycle();
        sliderLayout.removeAllSliders();
        int count = 0;
        for (Object item : boundList) {
            if (!(item instanceof BannerDO)) {
                continue;
            }
            final BannerDO bannerDO = (BannerDO) item;
            BannerDefaultSliderView sliderView = new BannerDefaultSliderView(context, 640, 300);
            sliderView.image(bannerDO.getBannerImageUrl());
            sliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                @Override
                public void onSliderClick(BaseSliderView slider) {
                    openBanner(slider.getContext(), bannerDO);
                }
            });
            sliderLayout.addSlider(sliderView);
            count++;
        }
        // 只有一张图时不轮播
        if (count > 1) {
            sliderLayout.startAutoCycle();
        }
    }

    private void openBanner(Context ctx, IBannerProtocol banner) {
        if (!ClickUtils.isNotFastClick()) {
            return;
        }
        Intent intent = IntentUtils.getIntentFromBanner(ctx, banner);
        if (intent != null) {
            ctx.startActivity(intent);
        }
    }
}
