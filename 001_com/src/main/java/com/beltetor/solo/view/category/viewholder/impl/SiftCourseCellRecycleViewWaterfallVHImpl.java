/*
 * Supplies a fixed two-column, non-scrolling vertical grid of course cells to
 * RecycleViewWaterfallVH. Each response is wrapped in a CourseCellVHImpl built with the short
 * constructor. The builder sets side padding, spacing and bottom padding for the grid.
 */
package com.beltetor.solo.view.category.viewholder.impl;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.beltetor.library.AppHolder;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.CourseItemInfoResponse;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.view.category.viewholder.RecycleViewWaterfallVH;
import com.beltetor.solo.view.category.viewholder.SiftCourseCellViewHolder;

import java.util.List;

/**
 * 作为RecycleViewWaterfallVH的一个集合模块，通过IProvider提供数据，
 * 集合中的每个元素由SiftCourseCellViewHolder显示，两列排列。
 */

public class SiftCourseCellRecycleViewWaterfallVHImpl implements RecycleViewWaterfallVH.IProvider {
    //真实数据
    private List<CourseItemInfoResponse> courseItemInfoResponsesList;
    //生成这个集合的具体元素需要的参数
    private String sensorTag;

    public SiftCourseCellRecycleViewWaterfallVHImpl(List<CourseItemInfoResponse> courseItemInfoResponsesList,
                                                    String sensorTag) {
        // A null or empty list leaves both fields unset, so getDataSize reports 0.
        if (courseItemInfoResponsesList == null
                || courseItemInfoResponsesList.size() == 0) {
            return;
        }

        this.courseItemInfoResponsesList = courseItemInfoResponsesList;
        this.sensorTag = sensorTag;
    }

    @Override
    public int getDataSize() {
        return courseItemInfoResponsesList != null ? courseItemInfoResponsesList.size() : 0;
    }

    /**
     * 生成具体的一个元素放在指定的位置
     */
    @Override
    public WaterfallViewDataObject getItemData(int position) {
        // The two-argument CourseCellVHImpl constructor has no context or module name, so taps on
        // these cells send only the sensor-tag event before navigating.
        return new WaterfallViewDataObject(SiftCourseCellViewHolder.class, new CourseCellVHImpl(courseItemInfoResponsesList
                .get(position), sensorTag));
    }


    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(AppHolder.getApplication(), 2,
                GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                // As in the other vertical grid, the inner list does not scroll vertically on its
                // own.
                return false;
            }
        };
        return gridLayoutManager;
    }

    @Override
    public RecycleViewWaterfallVH.Builder getBuilder() {
        int margin = DisplayUtil.dp2px(15);
        // Although it is named top, this 20sp value converted to pixels is applied as bottom
        // padding; the side padding is 15dp, and setSizeResId receives R.dimen.dp_9.
        int top = DisplayUtil.sp2px(20);
        return RecycleViewWaterfallVH.build().setPaddingLeft(margin).setPaddingRight(margin).setSizeResId(R.dimen
                .dp_9).setPaddingBottom(top);
    }
}
