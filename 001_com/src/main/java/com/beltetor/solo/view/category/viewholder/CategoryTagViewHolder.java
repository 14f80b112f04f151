/*
 * Recycler view holder for a tag card with a cover image, title and description, bound from any
 * object that implements its IProvider interface. The constructor gives the item a fixed size of
 * 130 by 60 dp. bindData fills the views, sets the click listener and rebuilds the layout params.
 * When the provider asks for side margins, it widens the item by 15 dp and pads it.
 */
package com.beltetor.solo.view.category.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.partner.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

/**
 * 课程首页标签ViewHolder
 */
@TuoViewHolder(layoutId = com.beltetor.partner.R.layout.vh_category_tag)
public class CategoryTagViewHolder extends WaterfallRecyclerViewHolder {


    @BindView(com.beltetor.partner.R.id.rl_tag)
    RelativeLayout rlTag;

    @BindView(com.beltetor.partner.R.id.sdv_cover)
    SimpleDraweeView sdvCover;

    @BindView(com.beltetor.partner.R.id.tv_title)
    TextView tvTitle;

    @BindView(com.beltetor.partner.R.id.tv_desc)
    TextView tvDesc;


    /**
     * Data contract read by bindData; margins are in dp, and a value of zero or less counts as no
     * margin.
     */
    public interface IProvider {
        String getCover();

        String getTitle();

        String getDesc();

        View.OnClickListener getItemClick();

        int getMarginLeft();

        int getMarginRight();
    }

    public CategoryTagViewHolder(View itemView, Context context) {
        super(itemView, context);
        int dp_130 = DisplayUtil.dp2px(130);
        int dp_60 = DisplayUtil.dp2px(60);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(dp_130, dp_60);
        itemView.setLayoutParams(layoutParams);
    }


    @Override
    public void bindData(int position, Object data, Context context) {
        if (data != null) {
            // The cast has no type check, so non-null data of another type throws
            // ClassCastException.
            IProvider mProvider = (IProvider) (data);
            FrescoUtil.displayImage(sdvCover, mProvider.getCover());
            tvTitle.setText(mProvider.getTitle());
            tvDesc.setText(mProvider.getDesc());
            if (mProvider.getItemClick() != null) {
                itemView.setOnClickListener(mProvider.getItemClick());
            }
            // Example: margins of 5 and 0 give an item 145 dp wide with 5 dp of left padding, and
            // the tag's left padding below becomes 15 dp. With both margins at zero, the item
            // stays 130 dp wide with no padding and the tag gets 10 dp.
            if(mProvider.getMarginLeft()>0||mProvider.getMarginRight()>0) {
                RelativeLayout.LayoutParams rootLayoutParams = new RelativeLayout.LayoutParams(DisplayUtil.dp2px(130 + 15),
                        DisplayUtil.dp2px(60));
                itemView.setLayoutParams(rootLayoutParams);
                itemView.setPadding(DisplayUtil.dp2px(mProvider.getMarginLeft()),0,DisplayUtil.dp2px(mProvider.getMarginRight()),0);
            }else{
                RelativeLayout.LayoutParams rootLayoutParams = new RelativeLayout.LayoutParams(DisplayUtil.dp2px(130),
                        DisplayUtil.dp2px(60));
                itemView.setLayoutParams(rootLayoutParams);
                itemView.setPadding(0,0,0,0);
            }
            if (mProvider.getMarginLeft()>0) {
                rlTag.setPadding(DisplayUtil.dp2px(mProvider.getMarginLeft()+10),0,0,0);
            }else{
                rlTag.setPadding(DisplayUtil.dp2px(10),0,0,0);
            }

        }
    }
}
