/*
 * Image pager adapter that shows each picture URL in a square SimpleDraweeView as wide as the
 * screen. With two or more pictures it reports Integer.MAX_VALUE pages and maps each position onto
 * the list with a modulo, so the pager appears to loop. Clicks are passed on with the page
 * position.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.host.R;

import java.util.ArrayList;

public class TuoPagerAdapter extends PagerAdapter {

    public ArrayList<String> pics = new ArrayList<String>();

    public Context context;

    public ViewGroup.LayoutParams layoutParams;

    private PicItemClickListener picItemClickListener;

    private View.OnClickListener onClickListener;

    public TuoPagerAdapter(Context context) {
        int screenWidth = DisplayUtil.getScreenWidth();
        this.context = context;
        this.layoutParams = new ViewGroup.LayoutParams(screenWidth, screenWidth);
        // The position comes from the tag set in instantiateItem, which holds the unwrapped pager
        // position: with 3 pictures, page 7 reports 7, not 1.
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (picItemClickListener != null) {
                    picItemClickListener.onClick(v, (int) v.getTag(R.id.position));
                }
            }
        };
    }

    /**
     * Replaces the list reference without notifying the pager.
     */
    public void setPics(ArrayList<String> pics) {
        this.pics = pics;
    }

    public int getPicsCount() {
        return pics.size();
    }

    public void setPicItemClickListener(PicItemClickListener picItemClickListener) {
        this.picItemClickListener = picItemClickListener;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
        simpleDraweeView.setLayoutParams(layoutParams);
        simpleDraweeView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        simpleDraweeView.setOnClickListener(onClickListener);
        simpleDraweeView.setTag(R.id.position, position);
        container.addView(simpleDraweeView);
        // Position 7 with 3 pictures loads picture 1. getCount is 0 for an empty list, so no page
        // is built and the modulo never divides by zero.
        FrescoUtil.displayImageForItem(simpleDraweeView,
                pics.get(position % pics.size()), 640);
        return simpleDraweeView;
    }

    @Override
    public int getCount() {
        // Zero or one picture gives an exact count, so a single image does not scroll.
        return pics.size() <= 1 ? pics.size() : Integer.MAX_VALUE;
    }

    public interface PicItemClickListener {

        public void onClick(View view, int position);
    }

}
