package com.beltetor.solo.view.learn_music.viewholder.impl;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.beltetor.library.AppHolder;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.view.category.bean.TagResponse;
import com.beltetor.solo.view.category.viewholder.RecycleViewWaterfallVH;
import com.beltetor.solo.view.learn_music.viewholder.CourseCoverSquareViewHolder;

import java.util.List;

/**
 * 学琴页的一个标签分组: 两列网格, 每个标签显示封面和标题, 点击打开标签的链接
 */
public class TagListProvider implements RecycleViewWaterfallVH.IProvider {

    private static final int COLUMNS = 2;

    private List<TagResponse> tagList;

    public TagListProvider(List<TagResponse> tagList) {
        this.tagList = tagList;
    }

    @Override
    public RecycleViewWaterfallVH.Builder getBuilder() {
        int padding = DisplayUtil.dp2px(15);
        return RecycleViewWaterfallVH.build().setPaddingLeft(padding).setPaddingRight(padding).setPaddingBottom(padding);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(AppHolder.getApplication(), COLUMNS, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
    }

    @Override
    public WaterfallViewDataObject getItemData(int index) {
        final TagResponse tagResponse = tagList.get(index);
        return new WaterfallViewDataObject(CourseCoverSquareViewHolder.class, new CourseCoverSquareViewHolder.IProvider() {
            @Override
            public String getCover() {
                return tagResponse.getCoverPath();
            }

            @Override
            public String getTitle() {
                return tagResponse.getTitle();
            }

            @Override
            public View.OnClickListener onItemClick() {
                return new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.open(tagResponse.getLink(), v.getContext());
                    }
                };
            }
        });
    }

    @Override
    public int getDataSize() {
        return tagList != null ? tagList.size() : 0;
    }
}
