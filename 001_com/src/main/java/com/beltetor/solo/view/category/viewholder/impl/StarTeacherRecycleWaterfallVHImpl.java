/*
 * Supplies a horizontal grid of recommended teachers to RecycleViewWaterfallVH, wrapping each
 * response in StarTeacherViewHolderImpl for display by StarTeacherViewHolder.
 */
package com.beltetor.solo.view.category.viewholder.impl;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.beltetor.library.AppHolder;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.live.models.http.RecommendTeacherResponse;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.view.category.viewholder.RecycleViewWaterfallVH;
import com.beltetor.solo.view.category.viewholder.StarTeacherViewHolder;

import java.util.List;

/**
 * 详见MoreCategoryRecycleViewWaterfallVH的注释
 */

public class StarTeacherRecycleWaterfallVHImpl implements RecycleViewWaterfallVH.IProvider {
    private List<RecommendTeacherResponse> teacherResponseList;
    private String sensorTag;
    /**
     * Span count of the horizontal grid; it must be at least 1 for GridLayoutManager.
     */
    private int rows;

    public StarTeacherRecycleWaterfallVHImpl(List<RecommendTeacherResponse> teacherResponseList, int rows, String
            sensorTag) {
        // The list is stored without a check; getDataSize returns 0 for null.
        this.teacherResponseList = teacherResponseList;
        this.sensorTag = sensorTag;
        this.rows = rows;
    }

    @Override
    public int getDataSize() {
        return teacherResponseList != null ? teacherResponseList.size() : 0;
    }

    @Override
    public WaterfallViewDataObject getItemData(int position) {
        // StarTeacherViewHolder casts its data to its IProvider interface, so the wrapper passed
        // here must implement it.
        return new WaterfallViewDataObject(StarTeacherViewHolder.class, new StarTeacherViewHolderImpl
                (teacherResponseList.get(position), sensorTag));
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(AppHolder.getApplication(), rows, GridLayoutManager.HORIZONTAL, false);
    }

    @Override
    public RecycleViewWaterfallVH.Builder getBuilder() {
        int topPadding = DisplayUtil.dp2px(5);
        // Only a 5dp top padding is set here; no other padding is given for this grid.
        return RecycleViewWaterfallVH.build().setPaddingTop(topPadding);
    }
}
