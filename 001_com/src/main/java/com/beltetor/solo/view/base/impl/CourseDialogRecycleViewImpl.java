/*
 * Feeds a waterfall recycler holder with a single-column course dialog list that does not scroll.
 * Each position wraps its goods response in a CourseDialogImpl and pairs it with
 * CourseDialogViewHolder as the render class, while getBuilder sets the list padding and size
 * resource.
 */
package com.beltetor.solo.view.base.impl;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.beltetor.library.AppHolder;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.dto.goods.GoodsInfoDetailResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.CourseDialogViewHolder;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.view.category.viewholder.RecycleViewWaterfallVH;

import java.util.List;

public class CourseDialogRecycleViewImpl implements RecycleViewWaterfallVH.IProvider {

    private List<GoodsInfoDetailResponse> mData;

    public CourseDialogRecycleViewImpl(List<GoodsInfoDetailResponse> mData) {
        this.mData = mData;
    }


    @Override
    public int getDataSize() {
        // A null list counts as zero items.
        return mData != null ? mData.size() : 0;
    }

    @Override
    public WaterfallViewDataObject getItemData(int position) {
        return new WaterfallViewDataObject(CourseDialogViewHolder.class, new CourseDialogImpl(mData.get(position)));
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Uses one span, orientation 1 (vertical) and no reversal; vertical scrolling is turned
        // off, so the list itself does not scroll.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(AppHolder.getApplication(), 1, 1, false) {
            @Override
            public boolean canScrollVertically() {
                //可滚动性
                return false;
            }
        };
        return layoutManager;
    }

    @Override
    public RecycleViewWaterfallVH.Builder getBuilder() {
        // Paddings are given in dp and converted to pixels before they go to the builder, 30 on
        // the left and 48 on top.
        int paddingLeft = DisplayUtil.dp2px(30);
        int paddingTop = DisplayUtil.dp2px(48);
        return RecycleViewWaterfallVH.build().setPaddingLeft(paddingLeft).setPaddingTop(paddingTop).setSizeResId(R.dimen.dp_21);
    }
}
