/*
 * Supplies a horizontally laid out grid of category tags to RecycleViewWaterfallVH. Each position
 * is wrapped in a CategoryTagViewHolderImpl with margins that mark the first and last columns. The
 * grid has rows spans and fills column by column. A null or empty list leaves the provider with
 * zero items.
 */
package com.beltetor.solo.view.category.viewholder.impl;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.beltetor.library.AppHolder;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.view.category.bean.TagResponse;
import com.beltetor.solo.view.category.viewholder.CategoryTagViewHolder;
import com.beltetor.solo.view.category.viewholder.RecycleViewWaterfallVH;

import java.util.List;

/**
 * 详见MoreCategoryRecycleViewWaterfallVH的注释
 */

public class CategoryTagRecycleViewWaterfallVHImpl implements RecycleViewWaterfallVH.IProvider {
    private List<TagResponse> tagResponseList;
    /**
     * Span count of the horizontal grid; it must be at least 1, since GridLayoutManager rejects
     * smaller counts and getItemData divides by it.
     */
    private int rows;
    private String sensorTag;

    public CategoryTagRecycleViewWaterfallVHImpl(List<TagResponse> tagResponseList, int rows,String sensorTag) {
        // On null or empty input every field keeps its default, so getDataSize reports 0 and rows
        // stays 0.
        if(tagResponseList==null
                ||tagResponseList.size()==0){
            return;
        }
        this.rows = rows;
        this.tagResponseList = tagResponseList;
        this.sensorTag=sensorTag;
    }

    @Override
    public int getDataSize() {
        return tagResponseList != null ? tagResponseList.size() : 0;
    }

    @Override
    public WaterfallViewDataObject getItemData(int position) {
        int marginL;
        int marginR;
        // In a horizontal grid, positions fill column by column. position < rows is the first
        // column, and position / rows == (size - 1) / rows is the last column. For example, rows 2 and size
        // 6 give columns [0,1], [2,3] and [4,5], so 0 and 1 get a left margin and 4 and 5 a right
        // margin.
        if (position < rows) {
            //首列元素加左边距
            marginL = 15;
        } else {
            marginL = 0;
        }
        // With an uneven count the last column is only partly filled: rows 2 and size 5 give (5 -
        // 1) / 2 = 2, so only position 4 gets the right margin.
        if (position / rows == (tagResponseList.size() - 1) / rows) {
            //最后一列元素加右边距
            marginR = 15;
        } else {
            marginR = 0;
        }
        return new WaterfallViewDataObject(CategoryTagViewHolder.class, new CategoryTagViewHolderImpl(tagResponseList.get(position),sensorTag, marginL, marginR));
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // A new layout manager is built on each call, using the application context.
        return new GridLayoutManager(AppHolder.getApplication(), rows, GridLayoutManager.HORIZONTAL, false);
    }

    @Override
    public RecycleViewWaterfallVH.Builder getBuilder() {
        int bottomPadding = DisplayUtil.dp2px(15);
        return RecycleViewWaterfallVH.build().setPaddingBottom(bottomPadding);
    }
}
