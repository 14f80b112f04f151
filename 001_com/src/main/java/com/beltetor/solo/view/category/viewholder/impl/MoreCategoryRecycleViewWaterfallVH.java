/*
 * Supplies a non-scrolling vertical grid of category menu items to RecycleViewWaterfallVH. Unlike
 * the tag, course and teacher providers, it passes each MenuNewResponse to MoreCategoryViewHolder
 * as it is. The sensor tag and module name go in a separate per-item parameter map.
 */
package com.beltetor.solo.view.category.viewholder.impl;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.beltetor.library.AppHolder;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.view.category.bean.MenuNewResponse;
import com.beltetor.solo.view.category.viewholder.MoreCategoryViewHolder;
import com.beltetor.solo.view.category.viewholder.RecycleViewWaterfallVH;

import java.util.HashMap;
import java.util.List;

/**
 * 作为RecycleViewWaterfallVH的一个集合模块，通过IProvider提供数据，
 * 集合中的每个元素由MoreCategoryViewHolder显示。
 */

public class MoreCategoryRecycleViewWaterfallVH implements RecycleViewWaterfallVH.IProvider {
    //真实数据
    private List<MenuNewResponse> menuNewResponses;
    //生成这个集合的具体元素需要的参数
    private String sensorTag;
    private String moduleName;
    /**
     * Span count of the vertical grid; GridLayoutManager rejects values below 1.
     */
    private int columns;

    public MoreCategoryRecycleViewWaterfallVH(List<MenuNewResponse> menuNewResponses, int columns, String sensorTag,
                                              String moduleName) {
        // There is no null check here; a null list is handled by getDataSize returning 0.
        this.menuNewResponses = menuNewResponses;
        this.columns = columns;
        this.sensorTag = sensorTag;
        this.moduleName = moduleName;
    }

    @Override
    public int getDataSize() {
        return menuNewResponses != null ? menuNewResponses.size() : 0;
    }

    /**
     * 生成具体的一个元素放在指定的位置
     */
    @Override
    public WaterfallViewDataObject getItemData(int position) {
        // A fresh map is built per item with the keys "sensorTag" and "MODULE_NAME"; the view
        // holder must read these exact keys.
        HashMap<String, Object> params = new HashMap<>();
        params.put("sensorTag", sensorTag);
        params.put("MODULE_NAME", moduleName);

        return new WaterfallViewDataObject(MoreCategoryViewHolder.class, menuNewResponses.get(position), params);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(AppHolder.getApplication(), columns,
                GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                // Returning false means this grid never scrolls vertically, so vertical scroll
                // gestures are not consumed by it.
                return false;
            }
        };
        return gridLayoutManager;
    }

    @Override
    public RecycleViewWaterfallVH.Builder getBuilder() {
        int bottomPadding = DisplayUtil.dp2px(11);
        return RecycleViewWaterfallVH.build().setPaddingBottom(bottomPadding);
    }
}
