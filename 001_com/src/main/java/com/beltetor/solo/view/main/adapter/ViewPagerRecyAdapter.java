/*
 * Pages a flat data list into a ViewPager, four items per page, with each page a two-column
 * RecyclerView. AdapterDispatcher fills each page's WaterfallListFragmentAdapter. The first time a
 * page is instantiated, its RecyclerView is built and stored in mViewList. Later instantiations
 * reuse the stored view and push the page's slice of items into its adapter. notifyData swaps the
 * list only when it differs. Because getItemPosition always returns POSITION_NONE, every page is
 * then re-instantiated and rebinds from the new list.
 */
package com.beltetor.solo.view.main.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.recyclerview.TuoGridLayoutManager;
import com.beltetor.solo.selfwidget.recyclerview.TuoSpanSizeLoopup;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragmentAdapter;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.view.main.dispatcher.AdapterDispatcher;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerRecyAdapter extends PagerAdapter {
    private Context mContext;
    private List mDataList; //数据
    private final int mPageItemSize = 4;//每个Page展示的条数
    /**
     * The page count is the ceiling of the list size divided by mPageItemSize, kept in step with
     * mDataList.
     */
    private int mPageSize = 0;//总页数
    /**
     * Indexed by page position. destroyItem only detaches these views, so they stay here for
     * reuse.
     */
    private List<View> mViewList = new ArrayList<>();//每个Page持有的View,用于复用
    private AdapterDispatcher mDispatcher;
    /**
     * Holds only the adapter of the page created most recently.
     */
    private WaterfallListFragmentAdapter adapter;

    /**
     * @param mData 数据
     */
    public ViewPagerRecyAdapter(Context mContext, List mData, AdapterDispatcher dispatcher) {
        this.mContext = mContext;
        this.mDataList = mData;
        this.mDispatcher = dispatcher;
        // Ceiling division: 8 items give 2 pages, 9 give 3, and an empty list gives 0.
        mPageSize = mData.size() % mPageItemSize > 0 ? mData.size() / mPageItemSize + 1 : mData.size() / mPageItemSize;
    }

    public AdapterDispatcher getmDispatcher() {
        return mDispatcher;
    }

    /**
     * 局部数据刷新
     *
     * @param mData
     */
    public void notifyData(List mData) {
        // An unchanged list returns early without notifying, so pages are not rebuilt.
        if (isDiff(mDataList, mData)) {
            mDataList = mData;
            mPageSize = mData.size() % mPageItemSize > 0 ? mData.size() / mPageItemSize + 1 : mData.size() / mPageItemSize;
            notifyDataSetChanged();
        }
    }

    /**
     * 判断数据是否相同
     *
     * @param mDataList
     * @param mData
     * @return
     */
    private boolean isDiff(List mDataList, List mData) {
        // Lists count as equal when they have the same size and identical toString output, so the
        // result depends on the elements' toString. A changed field that does not appear in
        // toString is not seen as a change.
        boolean isDiff = false;
        if (mDataList.size() == mData.size()) {
            String olds = mDataList.toString();
            String news = mData.toString();

            if (!olds.equals(news)) {
                isDiff = true;
            }
        } else {
            isDiff = true;
        }
        return isDiff;
    }

    @Override
    public int getCount() {
        return mPageSize;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is only removed from the container. It stays cached in mViewList.
        container.removeView(mViewList.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // A new page view is built only when nothing is cached at this position.
        if (ListUtils.isEmpty(mViewList) || position >= mViewList.size() || mViewList.get(position) == null) {
            RecyclerView mRecyclerV = (RecyclerView) LayoutInflater.from(mContext).inflate(R.layout.recycler_view, null);
            TuoGridLayoutManager layoutManager = new TuoGridLayoutManager(mContext, 2);
            layoutManager.setSpanSizeLookup(getSizeLookUp());
            mRecyclerV.setLayoutManager(layoutManager);
            mRecyclerV.addItemDecoration(getItemDecoration(layoutManager));
            adapter = new WaterfallListFragmentAdapter(mContext);

            // The dispatcher gets the new adapter, the page position and the full list, and
            // addWaterfallData fills that adapter.
            mDispatcher.setData(adapter, position, mDataList);
            mDispatcher.addWaterfallData();
            adapter.notifyDataSetChanged();
            adapter.setShowAllLoadedFooter(false);
            mRecyclerV.setAdapter(adapter);
            mViewList.add(mRecyclerV);
            container.addView(mViewList.get(position));
        } else {
            // A cached view is attached again, and its adapter is then refreshed with this page's
            // items.
            container.addView(mViewList.get(position));
            // Index of the page's first item. With 10 items, page 2 starts at 8 and the loop stops
            // at the list's end, so that page gets items 8 and 9 only.
            int pageDataSize = position * mPageItemSize;
            List<WaterfallViewDataObject> mDataList = new ArrayList<>();
            // The dispatcher is pointed at the current full list before getWaterfallObj(i) is
            // called with absolute indices.
            mDispatcher.setData(this.mDataList);
            for (int i = pageDataSize; i < (pageDataSize + mPageItemSize); i++) {
                if (i < this.mDataList.size()) {
                    mDataList.add(mDispatcher.getWaterfallObj(i));
                    continue;
                }
                break;
            }
            ((WaterfallListFragmentAdapter) (((RecyclerView) mViewList.get(position)).getAdapter())).notifyData(mDataList);
        }
        return mViewList.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager drop and re-instantiate every page on
        // notifyDataSetChanged, which is how cached views get rebound.
        return POSITION_NONE;//刷新数据
    }

    protected RecyclerView.ItemDecoration getItemDecoration(final GridLayoutManager layoutManager) {
        final int space = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_10);
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                TuoSpanSizeLoopup sizeLooup = (TuoSpanSizeLoopup) layoutManager.getSpanSizeLookup();
                int totalSpanSize = sizeLooup.getPrevTotalSpanSize(position);
                outRect.top = space;
                // When the spans before this item plus its own span fill a row exactly, the item
                // is treated as the right column and gets a half-space left and a full right. For
                // example, with 1 span before it and span size 1, 2 % 2 == 0. Otherwise the item
                // is the left column and the sides are mirrored, so the gap between columns totals
                // one space.
                if ((totalSpanSize + sizeLooup.getSpanSize(position)) % layoutManager.getSpanCount() == 0) {
                    outRect.left = space / 2;
                    outRect.right = space;
                } else {
                    outRect.left = space;
                    outRect.right = space / 2;
                }
            }
        };
    }

    /**
     * Every item takes one span, so the 2-span grid shows two items per row.
     */
    protected TuoSpanSizeLoopup getSizeLookUp() {
        return new TuoSpanSizeLoopup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        };
    }

}
