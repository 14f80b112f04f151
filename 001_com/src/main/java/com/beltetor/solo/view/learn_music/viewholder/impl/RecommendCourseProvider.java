package com.beltetor.solo.view.learn_music.viewholder.impl;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.beltetor.library.AppHolder;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.dto.goods.GoodsInfoDetailResponse;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.view.category.viewholder.RecycleViewWaterfallVH;
import com.beltetor.solo.view.learn_music.viewholder.HomeSiftCourseViewHolder;

import java.util.List;

/**
 * 学琴页推荐课程: 两列网格, 每个课程显示封面和名称, 点击打开课程详情
 */
public class RecommendCourseProvider implements RecycleViewWaterfallVH.IProvider {

    private static final int COLUMNS = 2;

    private List<GoodsInfoDetailResponse> courseList;

    public RecommendCourseProvider(List<GoodsInfoDetailResponse> courseList) {
        this.courseList = courseList;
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
        final GoodsInfoDetailResponse course = courseList.get(index);
        return new WaterfallViewDataObject(HomeSiftCourseViewHolder.class, new HomeSiftCourseViewHolder.IProvider() {
            @Override
            public String getCover() {
                return course.getCoverPath();
            }

            @Override
            public String getTitle() {
                return course.getName();
            }

            @Override
            public View.OnClickListener getItemClickListener() {
                return new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (course.getItemId() != null) {
                            v.getContext().startActivity(IntentUtils.getCourseItemIntent(v.getContext(), course.getItemId().longValue(), ""));
                        }
                    }
                };
            }

            @Override
            public boolean isShowLivingIndicator() {
                return false;
            }
        });
    }

    @Override
    public int getDataSize() {
        return courseList != null ? courseList.size() : 0;
    }
}
