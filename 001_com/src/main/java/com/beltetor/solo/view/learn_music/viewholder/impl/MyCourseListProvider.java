package com.beltetor.solo.view.learn_music.viewholder.impl;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.beltetor.library.AppHolder;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.dto.goods.GoodsInfoDetailResponse;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.view.category.viewholder.RecycleViewWaterfallVH;
import com.beltetor.solo.view.learn_music.viewholder.MyCourseMoreVH;
import com.beltetor.solo.view.learn_music.viewholder.MyCourseVH;

import java.util.List;

/**
 * 学琴页"我的课程": 横向滑动的课程列表, 每个课程由MyCourseVH显示; showWatchMore时末尾多一个"更多"
 */
public class MyCourseListProvider implements RecycleViewWaterfallVH.IProvider {

    private List<GoodsInfoDetailResponse> courseList;
    private boolean showWatchMore;

    public MyCourseListProvider(List<GoodsInfoDetailResponse> courseList, boolean showWatchMore) {
        this.courseList = courseList;
        this.showWatchMore = showWatchMore;
    }

    @Override
    public RecycleViewWaterfallVH.Builder getBuilder() {
        int padding = DisplayUtil.dp2px(15);
        return RecycleViewWaterfallVH.build().setPaddingLeft(padding).setPaddingRight(padding);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(AppHolder.getApplication(), LinearLayoutManager.HORIZONTAL, false);
    }

    @Override
    public WaterfallViewDataObject getItemData(int index) {
        if (index < getCourseCount()) {
            return new WaterfallViewDataObject(MyCourseVH.class, courseList.get(index));
        }
        return new WaterfallViewDataObject(MyCourseMoreVH.class, null);
    }

    @Override
    public int getDataSize() {
        return getCourseCount() + (showWatchMore ? 1 : 0);
    }

    private int getCourseCount() {
        return courseList != null ? courseList.size() : 0;
    }
}
