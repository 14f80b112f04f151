/*
 * Shows a discovery feed in a three-span grid by turning each server response into a flat list of
 * typed rows that the waterfall adapter renders. onCreateView takes the RecyclerView from the
 * parent class and gives it a grid where only ItemChannelRecommendedVH cells take one span and
 * every other row spans the full width. It also adds a decoration that spaces those single-span
 * cells and paints a white background. The DataAssemblyWorker maps a PostWaterfallResponse to one
 * post row, and expands a FeaturedPostsResponse into a banner, a category strip, posts and a
 * column strip, with split lines between sections.
 */
package com.beltetor.solo.view.discover;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.beltetor.library.common.Description;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.protocol.c2c.C2CProviderService;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.selfwidget.recyclerview.TuoGridLayoutManager;
import com.beltetor.solo.selfwidget.recyclerview.TuoSpanSizeLoopup;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.view.column.viewholder.ColumnCategoryHorizontalViewHolder;
import com.beltetor.solo.view.column.viewholder.ColumnFingerHorizontalViewHolder;
import com.beltetor.solo.view.main.dto.FeaturedPostsResponse;
import com.beltetor.solo.viewholder.DiscoveryColumnTypeVH;
import com.beltetor.solo.viewholder.DiscoveryPostRecommendedVH;
import com.beltetor.solo.viewholder.ItemChannelRecommendedVH;
import com.beltetor.solo.viewholder.OnLiveListViewHolder;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;

import java.util.ArrayList;

@Description(name = "【交流】精选")
public class DiscoveryChildFragment extends WaterfallListFragment {

    /**
     * Kept as a field so canShowRefreshHeader can ask it for the first completely visible
     * position; it is set in onCreateView, so it is null until the view exists.
     */
    GridLayoutManager gridLayoutManager;
    /**
     * Holds the view-holder class of the child the decoration measured last; every getItemOffsets
     * call overwrites it.
     */
    Class<? extends WaterfallRecyclerViewHolder> itemViewTypeClass;
    @Autowired
    C2CProviderService c2CProviderService;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The parent creates the view and the adapter; the cast assumes its root is a
        // RecyclerView.
        RecyclerView recyclerView = (RecyclerView) super.onCreateView(inflater, container, savedInstanceState);
        adapter.setAllLoadedFooterBgResId(R.color.splitLineColor);
        // Three spans per row: full-width rows use all three, so recommended-channel cells sit
        // three to a row.
        gridLayoutManager = new TuoGridLayoutManager(getContext(), 3);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(gridLayoutManager);
        }
        TuoSpanSizeLoopup spanSizeLoopup = new TuoSpanSizeLoopup() {
            @Override
            public int getSpanSize(int position) {
                // Span size depends only on the row's view-holder class: ItemChannelRecommendedVH
                // gets 1 span, every other class gets all 3.
                Class viewType = getAdapter().getItemViewClassType(position);
                return viewType == ItemChannelRecommendedVH.class ? 1 : 3;
            }
        };
        gridLayoutManager.setSpanSizeLookup(spanSizeLoopup);
        // One spacing value in pixels, captured by the decoration; the half-space sides use space
        // / 2, which rounds down when the pixel count is odd.
        int space = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_10);
        if (recyclerView != null) {
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // Only single-span channel cells get offsets; full-width rows keep a zero
                    // Rect.
                    itemViewTypeClass = adapter.getItemViewClassType(parent.getChildAdapterPosition(view));
                    if (itemViewTypeClass == ItemChannelRecommendedVH.class) {
                        int position = parent.getChildAdapterPosition(view);
                        int prevTotalSpanCount = spanSizeLoopup.getPrevTotalSpanSize(position);
                        // The column is taken from the span total up to and including this cell,
                        // modulo 3. Outer edges get the full space and inner sides half, so two
                        // neighbouring halves make one full gap. Example with space 30: prev 2
                        // gives 3 % 3 == 0, the cell that closes a row, so left 15 and right 30.
                        // Prev 3 gives remainder 1, the first cell, so left 30 and right 15. Prev
                        // 4 gives remainder 2, the middle, so 15 on both sides.
                        if ((spanSizeLoopup.getSpanSize(position) + prevTotalSpanCount) % 3 == 0) {
                            outRect.left = space / 2;
                            outRect.right = space;
                            outRect.bottom = space;
                        } else if ((spanSizeLoopup.getSpanSize(position) + prevTotalSpanCount) % 3 == 1) {
                            outRect.left = space;
                            outRect.right = space / 2;
                            outRect.bottom = space;
                        } else {
                            outRect.left = space / 2;
                            outRect.right = space / 2;
                            outRect.bottom = space;
                        }
                    }
                }

                @Override
                public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                    super.onDraw(c, parent, state);
                    // ItemDecoration.onDraw runs before the children are drawn, so this fills the
                    // canvas white under all rows, including the gaps left by the offsets.
                    c.drawColor(Color.WHITE);
                }
            });
        }
        return recyclerView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // c2CProviderService is filled here, after onCreateView has already run.
        FRouter.inject(this);
    }

    @Override
    public boolean canShowRefreshHeader() {
        // && binds tighter than ||: the header may show when the list is empty, or when item 0 is
        // completely visible and the first child's top has reached the top padding, meaning the
        // list sits at its very start.
        return recyclerView.getChildCount() == 0 || recyclerView.getChildCount() > 0 &&
                gridLayoutManager.findFirstCompletelyVisibleItemPosition() == 0 &&
                recyclerView.getChildAt(0).getTop() >= recyclerView.getPaddingTop();
    }


    @Override
    public DataAssemblyWorker setDataAssemblyWorker() {
        return new DataAssemblyWorker() {
            @Override
            public void assembly(Object input, ArrayList<WaterfallViewDataObject> outputs, boolean isLast, boolean isFirst) {
                // These pixel sizes are read again on every assembly call and used for split-line
                // heights and strip padding.
                int dp_15 = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_15);
                int dp_10 = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_10);
                int dp_5 = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_5);
                if (input instanceof PostWaterfallResponse) {// 推荐帖子
                    outputs.add(new WaterfallViewDataObject(DiscoveryPostRecommendedVH.class, input));
                } else if (input instanceof FeaturedPostsResponse) {//精选
                    FeaturedPostsResponse featuredPostsResponse = (FeaturedPostsResponse) input;
                    // The banner section, including its trailing split line, is built only when
                    // the banner info holds a non-empty list.
                    if (featuredPostsResponse.getBannerInfo() != null && ListUtils.isNotEmpty(featuredPostsResponse.getBannerInfo().getDataList())) {// 1.Banner
                        // If the provider is missing, or returns anything other than a
                        // WaterfallViewDataObject, no banner row is added, but the split line
                        // below still is.
                        if (c2CProviderService != null) {
                            Object obj = c2CProviderService.getPlazeBannerWaterfallObj(featuredPostsResponse.getBannerInfo()
                                    .getDataList());
                            if (obj != null && obj instanceof WaterfallViewDataObject) {//精选的Banner
                                WaterfallViewDataObject waterfallViewDataObject = (WaterfallViewDataObject) obj;
                                // Before it is added, the returned row is tagged with this
                                // fragment's description and fixed width and height params.
                                waterfallViewDataObject.addParam("anaylyzeSourse", getDescription())
                                        .addParam("width", 750).addParam("height", 240);
                                outputs.add(waterfallViewDataObject);
                            }
                        }
                        outputs.add(new WaterfallViewDataObject(SplitLineViewHolder.class, new SplitLineViewHolder.Config(dp_10)));//banner和分类之间的Margin
                    }
                    if (ListUtils.isNotEmpty(featuredPostsResponse.getPostsExtendCategoryResponseList())) {// 2.专题，向左滑动滑动
                        DiscoveryColumnTypeVH.Config config = new DiscoveryColumnTypeVH.Config();
                        config.setDrawableId(R.drawable.icon_posts_recommended);// 专题的icon
                        config.setTypeText("专题分类");// 专题标题
                        config.setTextAll("更多");// 专题更多类型的文字
                        config.setShowArrow(true);
                        config.setOnClickListener(new View.OnClickListener() {// 专题的点击事件
                            @Override
                            public void onClick(View v) {
                                // Opens the post-extend list with category id 0, the same id
                                // DiscoveryFragment queries with.
                                getContext().startActivity(IntentUtils.redirectToPostExtendActivity(getContext(), 0l));
                            }
                        });
                        outputs.add(new WaterfallViewDataObject(DiscoveryColumnTypeVH.class, config));
                        // The null is appended to the response's own list in place, and that same
                        // list is then handed to the horizontal row, so the row's last item is
                        // null.
                        featuredPostsResponse.getPostsExtendCategoryResponseList().add(null);// 加个收尾
                        outputs.add(new WaterfallViewDataObject(OnLiveListViewHolder.class, featuredPostsResponse.getPostsExtendCategoryResponseList())//专题列表，左右滑动
                                .addParam("viewHolder", ColumnCategoryHorizontalViewHolder.class)
                                .addParam("padding", new Rect(dp_15, dp_5, 0, dp_15)));
                        outputs.add(new WaterfallViewDataObject(SplitLineViewHolder.class, new SplitLineViewHolder.Config(dp_10)));//分割线
                    }
                    if (ListUtils.isNotEmpty(featuredPostsResponse.getPostsWaterfallResponseList())) {
                        int length = featuredPostsResponse.getPostsWaterfallResponseList().size();
                        for (int i = 0; i < length; i++) {
                            WaterfallViewDataObject dataObject = new WaterfallViewDataObject(DiscoveryPostRecommendedVH.class, featuredPostsResponse.getPostsWaterfallResponseList().get(i));
                            outputs.add(dataObject);

                            // The column section is inserted right after the third post (i == 2),
                            // so with fewer than three posts it never appears; split lines frame
                            // it above and below.
                            if (i == 2 && ListUtils.isNotEmpty(featuredPostsResponse.getPostsNavTabsResponses().getDataList())) {// 3.NavTab， 可向左右滑动
                                outputs.add(new WaterfallViewDataObject(SplitLineViewHolder.class, new SplitLineViewHolder.Config(dp_10)));//栏目和分类之间的Margin
                                DiscoveryColumnTypeVH.Config config = new DiscoveryColumnTypeVH.Config();
                                config.setDrawableId(R.drawable.icon_posts_nav_tab);// 专栏的icon
                                config.setTypeText("Finger专栏");// 专栏标题
                                // The more-link text shows the server's total column count, not
                                // the size of the list shown.
                                config.setTextAll(String.format("全部%d个专栏", featuredPostsResponse.getPostsNavTabsResponses().getTotalCount()));// 专栏更多类型的文字
                                config.setShowArrow(true);
                                config.setOnClickListener(new View.OnClickListener() {// 点击事件
                                    @Override
                                    public void onClick(View v) {
                                        getContext().startActivity(IntentUtils.redirectToFingerClassRoomListActivity(getContext()));
                                    }
                                });
                                outputs.add(new WaterfallViewDataObject(DiscoveryColumnTypeVH.class, config));
                                featuredPostsResponse.getPostsNavTabsResponses().getDataList().add(null);// 加个收尾
                                outputs.add(new WaterfallViewDataObject(OnLiveListViewHolder.class, featuredPostsResponse.getPostsNavTabsResponses().getDataList())//栏目列表，可向左右滑动
                                        .addParam("viewHolder", ColumnFingerHorizontalViewHolder.class)
                                        .addParam("padding", new Rect(dp_15, dp_5, dp_15, dp_15)));
                                outputs.add(new WaterfallViewDataObject(SplitLineViewHolder.class, new SplitLineViewHolder.Config(dp_10)));//分割线
                            }
                        }
                    }
                }
            }
        };
    }
}
