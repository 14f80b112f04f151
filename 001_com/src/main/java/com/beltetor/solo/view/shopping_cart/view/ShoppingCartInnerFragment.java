/*
 * Shows the cart as a list. Normal courses come first, each followed by a split line except the
 * last. When expired courses exist, a text header tagged with this fragment's random uuid follows,
 * then the expired courses laid out the same way. Each course row carries a courseType param (0
 * normal, 1 expired) and mDeleteVHListener, which the row calls to remove itself along with one
 * neighbouring split line. If that removal leaves the header with nothing below it, the header
 * goes too. A scroll listener enables pull to refresh only while the first visible child's top is
 * not above the list's top.
 */
package com.beltetor.solo.view.shopping_cart.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewParent;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorkerWithServerIndex;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragmentAdapter;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.view.shopping_cart.bean.response.CourseShoppingCartResponse;
import com.beltetor.solo.view.shopping_cart.viewholder.ShoppingCartVH;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;
import com.beltetor.solo.viewholder.common.SplitTextViewHolder;

import java.util.ArrayList;
import java.util.UUID;

/**
 * 购物车 瀑布流页面
 */
public class ShoppingCartInnerFragment extends WaterfallListFragment {
    /**
     * Random for each fragment instance, so the delete listener can tell its own expired header
     * apart from any other SplitTextViewHolder row.
     */
    private String mSplitTextVHId = UUID.randomUUID().toString();

    public static ShoppingCartInnerFragment create() {
        return new ShoppingCartInnerFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setOnScrollListener keeps a single listener and replaces any that was set earlier.
        recyclerView.setOnScrollListener(mOnScrollListener);
    }

    private ShoppingCartVH.OnDeleteMySelfListener mDeleteVHListener = new ShoppingCartVH.OnDeleteMySelfListener() {
        @Override
        public void deleteMySelf(int position) {
            WaterfallListFragmentAdapter waterfallListFragmentAdapter = getAdapter();
            ArrayList<WaterfallViewDataObject> waterfallViewDataObjects = getAdapter().getDataList();
            // The position must lie inside the adapter; otherwise nothing is removed here, though
            // the header check below still runs.
            if (waterfallListFragmentAdapter != null && position < waterfallListFragmentAdapter.getItemCount()) {

                // Row 0 has no row above it, so only the line below it can be removed.
                // Split lines are looked up by adapter position.
                if (position >= 1 && deleteSplitLine(position - 1, waterfallListFragmentAdapter, waterfallViewDataObjects)) {
                    // Removing the line above shifts the deleted row up by one. Example: in
                    // [course0, line1, course2], deleting 2 removes the line at 1, position
                    // becomes 1, and course2 is then removed from index 1.
                    position -= 1;
                } else {
                    // With no split line above (the first row, or the row under the header), the
                    // line below is removed instead. That does not shift position: deleting 0 in
                    // [course0, line1, course2] removes 1, then 0, leaving [course2].
                    deleteSplitLine(position + 1, waterfallListFragmentAdapter, waterfallViewDataObjects);
                }

                // The row is removed from the adapter's own list before notifying, so only that
                // row is animated out.
                waterfallViewDataObjects.remove(position);
                waterfallListFragmentAdapter.notifyItemRemoved(position);
            }

            // If the row now above the deleted position is this list's expired header, and
            // the header is now the last row, the header is removed as well.
            if (position >= 1) {
                // Here position is the deleted row's final index, so position - 1 is the row now
                // above it, and position == size means no row remains below. Example: deleting 1
                // in [header0, expired1] leaves size 1, which equals position 1, so the header is
                // removed.
                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position - 1);
                if (viewHolder != null && viewHolder instanceof SplitTextViewHolder && ((SplitTextViewHolder) viewHolder).getParam("uuid") != null && ((SplitTextViewHolder) viewHolder).getParam("uuid").equals(mSplitTextVHId) && position == waterfallViewDataObjects.size()) {
                    waterfallViewDataObjects.remove(position - 1);
                    waterfallListFragmentAdapter.notifyItemRemoved(position - 1);
                }
            }
        }
    };

    private boolean deleteSplitLine(int position,WaterfallListFragmentAdapter waterfallListFragmentAdapter, ArrayList<WaterfallViewDataObject> waterfallViewDataObjects){
        // Detection goes through the RecyclerView's attached view holders, not the data list, so a
        // split line whose view is not currently attached is not found. Returns true only when a
        // line was removed.
        RecyclerView.ViewHolder beforeViewHolder = recyclerView.findViewHolderForAdapterPosition(position);
        if(beforeViewHolder != null){
            if (beforeViewHolder instanceof SplitLineViewHolder) {
                waterfallViewDataObjects.remove(position);
                waterfallListFragmentAdapter.notifyItemRemoved(position);
                return true;
            }
        }
        return false;
    }

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // The SwipeRefreshLayout is expected two parents up; with any other layout, scrolling
            // changes nothing.
            ViewParent viewParent = recyclerView.getParent().getParent();
            if (viewParent instanceof SwipeRefreshLayout) {
                SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) viewParent;
                int firstTop;
                if (recyclerView == null || recyclerView.getChildCount() == 0) {
                    //如果RecyclerView无数据或未滑动
                    firstTop = 0;
                } else {
                    firstTop = recyclerView.getChildAt(0).getTop();
                }
                // A negative top means the first visible child is partly scrolled off, so refresh
                // is turned off and a pull gesture scrolls the list instead.
                refreshLayout.setEnabled(firstTop >= 0);
            }
        }
    };


    @Override
    public DataAssemblyWorkerWithServerIndex setDataAssemblyWorker() {
        return new DataAssemblyWorkerWithServerIndex() {
            @Override
            public void assembly(Object data, ArrayList<WaterfallViewDataObject> waterfallViewDataObjects, int serverIndex, boolean isLast, boolean isFirst) {
                // Data of any other type adds no rows.
                if (data instanceof CourseShoppingCartResponse) {
                    CourseShoppingCartResponse courseShoppingCartResponse = (CourseShoppingCartResponse) data;
                    WaterfallViewDataObject object;

                    // getNormalList must not be null; an empty list simply adds no rows.
                    for (int i = 0; i < courseShoppingCartResponse.getNormalList().size(); i++) {
                        object = new WaterfallViewDataObject(ShoppingCartVH.class, courseShoppingCartResponse.getNormalList().get(i));
                        // 0: normal course
                        object.addParam("courseType", 0);
                        object.addParam("deleteMyself", mDeleteVHListener);
                        waterfallViewDataObjects.add(object);

                        // Lines go only between items, so 3 courses give course, line, course,
                        // line, course.
                        if (i < courseShoppingCartResponse.getNormalList().size() - 1) {
                            waterfallViewDataObjects.add(new WaterfallViewDataObject(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_10), R.color.color_9)));
                        }
                    }

                    if (ListUtils.isNotEmpty(courseShoppingCartResponse.getExpireList())) {
                        object = new WaterfallViewDataObject(SplitTextViewHolder.class, new SplitTextViewHolder.Config("以下课程已失效", DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_44), R.color.color_9, R.color.color_3));
                        // This tag is what deleteMySelf compares against mSplitTextVHId to find
                        // this header.
                        object.addParam("uuid", mSplitTextVHId);
                        waterfallViewDataObjects.add(object);
                    }

                    // getExpireList is read again for its size, so it must not be null even when
                    // the header was skipped.
                    for (int i = 0; i < courseShoppingCartResponse.getExpireList().size(); i++) {
                        object = new WaterfallViewDataObject(ShoppingCartVH.class, courseShoppingCartResponse.getExpireList().get(i));
                        // 1: expired course
                        object.addParam("courseType", 1);
                        object.addParam("deleteMyself", mDeleteVHListener);
                        waterfallViewDataObjects.add(object);

                        if (i < courseShoppingCartResponse.getExpireList().size() - 1) {
                            waterfallViewDataObjects.add(new WaterfallViewDataObject(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_10), R.color.color_9)));
                        }
                    }
                }
            }
        };
    }
}
