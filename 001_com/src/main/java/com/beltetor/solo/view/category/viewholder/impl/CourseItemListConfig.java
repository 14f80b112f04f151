package com.beltetor.solo.view.category.viewholder.impl;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.beltetor.library.AppHolder;
import com.beltetor.solo.live.models.http.CourseItemInfoResponse;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.view.category.viewholder.RecycleViewWaterfallVH;
import com.beltetor.solo.viewholder.generalSearch.CourseItemListStyleVH;

import java.util.HashMap;
import java.util.List;

/**
 * 作为RecycleViewWaterfallVH的一个集合模块，通过IProvider提供数据，
 * 集合中的每个课程由CourseItemListStyleVH按列表样式显示，单列排列。
 * adsName不为空时作为统计名称传给每一行。
 */
public class CourseItemListConfig implements RecycleViewWaterfallVH.IProvider {

    private List<CourseItemInfoResponse> courseItemInfoResponseList;
    private String adsName;

    public CourseItemListConfig(List<CourseItemInfoResponse> courseItemInfoResponseList, String adsName) {
        this.courseItemInfoResponseList = courseItemInfoResponseList;
        this.adsName = adsName;
    }

    @Override
    public int getDataSize() {
        return courseItemInfoResponseList != null ? courseItemInfoResponseList.size() : 0;
    }

    @Override
    public WaterfallViewDataObject getItemData(int position) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(CourseItemListStyleVH.EXTRA_KEY_POSITION, position);
        if (adsName != null) {
            params.put(CourseItemListStyleVH.EXTRA_KEY_ADS_NAME, adsName);
        }
        return new WaterfallViewDataObject(CourseItemListStyleVH.class, courseItemInfoResponseList.get(position), params);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(AppHolder.getApplication(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
    }

    @Override
    public RecycleViewWaterfallVH.Builder getBuilder() {
        return RecycleViewWaterfallVH.build();
    }
}
