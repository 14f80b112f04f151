package com.beltetor.solo.plugin.partner.score.detail.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.image.FrescoUtil;
import com.beltetor.solo.plugin.partner.score.detail.dto.MusicResourceResponse;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 曲谱图片翻页：每页一张谱子图片（resourcePath）
 */
public class ScorePicPagerAdapter extends PagerAdapter {
    private final List<MusicResourceResponse> musicResourceList;
    private final Context context;

    public ScorePicPagerAdapter(List<MusicResourceResponse> musicResourceList, Context context) {
        this.musicResourceList = musicResourceList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return musicResourceList == null ? 0 : musicResourceList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SimpleDraweeView imageView = new SimpleDraweeView(context);
        imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        FrescoUtil.displayImage(imageView, musicResourceList.get(position).getResourcePath());
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
