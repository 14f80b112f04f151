/*
 * Pager adapter that shows each banner's image as a rounded SimpleDraweeView and reports taps to
 * an optional listener. Views are built once per position and kept in a SparseArray. Paging back
 * reattaches the same view instead of loading the image again.
 */
package com.beltetor.solo.common;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.host.R;

import java.util.List;

public class BannerPagerAdapter<T extends BannerPagerAdapter.BannerData> extends PagerAdapter {
    private Context context;
    private List<T> banners;
    /**
     * Cache keyed by position; destroyItem only detaches views from the container and never
     * removes them from here.
     */
    private SparseArray<SimpleDraweeView> bannerViews;
    private OnItemClickListener onItemClickedListener;

    public BannerPagerAdapter(Context context, List<T> banners) {
        this.context = context;
        this.banners = banners;
        bannerViews = new SparseArray<>();
    }

    public void setOnItemClickedListener(OnItemClickListener onItemClickedListener) {
        this.onItemClickedListener = onItemClickedListener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // A cached view keeps the image and click position it was built with; later changes to the
        // list do not reach it.
        if (bannerViews.get(position) == null) {
            SimpleDraweeView banner = new SimpleDraweeView(context);
            RoundingParams roundingParams = new RoundingParams();
            float dp_6 = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_6);
            roundingParams.setCornersRadii(dp_6, dp_6, dp_6, dp_6);
            banner.getHierarchy().setRoundingParams(roundingParams);
            banner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickedListener != null) {
                        // Reads the listener at click time, so a listener set after the view was
                        // built still receives taps.
                        onItemClickedListener.onItemClick(banners.get(position), position);
                    }
                }
            });
            banner.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The same image query suffix is passed for every banner alongside its path.
            FrescoUtil.displayImage(banner, banners.get(position).getPath(), "?imageView2/2/w/640/q/100");
            bannerViews.put(position, banner);
        }
        container.addView(bannerViews.get(position));
        return bannerViews.get(position);
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The identity check works because instantiateItem returns the page view itself as the key
        // object.
        return object == view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(bannerViews.get(position));
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T t, int position);
    }

    public interface BannerData {
        String getPath();
    }

}
