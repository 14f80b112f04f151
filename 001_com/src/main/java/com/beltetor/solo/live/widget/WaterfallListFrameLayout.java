/*
 * A horizontally scrolling list that asks for more data when its trailing loading-more footer
 * becomes fully visible. Both constructors build the RecyclerView, its horizontal layout manager
 * and its adapter. init must then supply the DataProvider and DataAssemblyWorker before initData
 * or scrolling can start a load. Each page arrives through receiveData, which turns the raw data
 * into view data objects through the assembly worker and passes them to innerReceiveData to update
 * the adapter. isLoadingMore blocks further requests until the owner calls loadFinish, and isEnd
 * decides whether the footer stays.
 */
package com.beltetor.solo.live.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.selfwidget.recyclerview.RecyclerViewWithContextMenu;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragmentAdapter;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.viewholder.HorizontalLoadingMoreViewHolder;

import java.util.ArrayList;
import java.util.List;

public class WaterfallListFrameLayout extends FrameLayout{
    /**
     * Set when the scroll callback issues a load-more request and cleared only by loadFinish;
     * while it is true, scrolling starts no further request.
     */
    private boolean isLoadingMore = false;
    private RecyclerViewWithContextMenu recyclerView;
    private WaterfallListFragmentAdapter adapter;
    private DataAssemblyWorker assemblyWorker;
    private LinearLayoutManager manager;
    private DataProvider dataProvider;
    /**
     * Holds the isEnd value from the last receiveData call; while it is true, the scroll callback
     * requests no more pages.
     */
    private boolean isEnd = false;

    /**
     * The view tree is built here, so the adapter and RecyclerView exist before init supplies the
     * data sources.
     */
    public WaterfallListFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WaterfallListFrameLayout(Context context) {
        this(context, null);
    }

    private void initView(Context context) {
        // Horizontal and not reversed, so items run left to right and the last completely visible
        // position is the rightmost item on screen.
        manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView = new RecyclerViewWithContextMenu(context);
        recyclerView.setItemAnimator(null);
        recyclerView.setHasFixedSize(true);
        // Height fills this frame while width wraps the content.
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.setLayoutManager(manager);
        recyclerView.setScrollViewCallbacks(new ObservableScrollViewCallbacks() {
            @Override
            public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
                // A load starts only when no load is pending, some item is fully visible (-1 means
                // none), that rightmost item is the loading-more footer, the list is not at its
                // end, and a provider is set. For example, with items at 0 to 9 and the footer at
                // 10 fully on screen, a request is sent.
                if (!WaterfallListFrameLayout.this.isLoadingMore && !WaterfallListFrameLayout.this.isLoadingMore && manager.findLastCompletelyVisibleItemPosition() != -1 && adapter.getItemViewClassType(manager.findLastCompletelyVisibleItemPosition()) == HorizontalLoadingMoreViewHolder.class && !isEnd && WaterfallListFrameLayout.this.dataProvider != null) {
                    // The flag is raised before the provider is called, so repeated scroll events
                    // during one gesture cannot send the same request twice.
                    isLoadingMore = true;
                    dataProvider.loadMoreDataProvider();
                }
            }

            @Override
            public void onDownMotionEvent() {

            }

            @Override
            public void onUpOrCancelMotionEvent(ScrollState scrollState) {

            }
        });

        adapter = new WaterfallListFragmentAdapter(context);
        // No all-loaded footer is shown; at the end, setEnd just removes the footer.
        adapter.setShowAllLoadedFooter(false);
        adapter.setRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);

        addView(recyclerView);
    }

    /**
     * Until this is called, initData does nothing, the scroll callback never loads, and
     * receiveData only logs.
     */
    public void init(DataProvider dataProvider, DataAssemblyWorker assemblyWorker) {
        this.dataProvider = dataProvider;
        this.assemblyWorker = assemblyWorker;
    }

    /**
     * Starts the first load through the provider; it is skipped when init has not supplied one.
     */
    public void initData() {
        if (dataProvider != null) {
            this.dataProvider.initDataProvider(false);
        }
    }

    /**
     * isEnd is recorded before assembly, so the scroll callback sees the new end state even when
     * no worker is set and the data is dropped after the debug log.
     */
    public void receiveData(BaseQuery baseQuery, List data, boolean needClearData, boolean isEnd, boolean isNeedNotifyDataSetChange) {
        this.isEnd = isEnd;

        if (assemblyWorker == null) {
            Log.d(WaterfallListFragment.class.getName(), "receiveData assemblyDataWorker is NULL");
        } else {
            ArrayList<WaterfallViewDataObject> afterAssemblyDataList = new ArrayList<>();

            // The worker receives the empty list, and that same list is what innerReceiveData adds
            // to the adapter; needClearData goes to the worker as well.
            this.assemblyWorker.innerAssembly(baseQuery, data, afterAssemblyDataList, needClearData);
            this.innerReceiveData(afterAssemblyDataList, needClearData, isEnd, isNeedNotifyDataSetChange);
        }
    }

    /**
     * Optionally clears the adapter, always drops the footer, appends the new items, then restores
     * or omits the footer through setEnd. The footer therefore always ends up after the newest
     * items. This does not reset isLoadingMore; the owner must call loadFinish.
     */
    public void innerReceiveData(ArrayList<WaterfallViewDataObject> data, boolean needClearData, boolean isEnd, boolean isNeedNotifyDataSetChange) {

        // Locking on the adapter keeps the clear, remove and add sequence from interleaving with
        // other code that synchronizes on the same adapter.
        synchronized (adapter) {
            if (needClearData) {
                this.adapter.clearData(0);
            }
            // The old footer is removed before appending; otherwise the new items would land after
            // it.
            this.adapter.removeFooterData();

            if (ListUtils.isNotEmpty(data)) {
                this.adapter.addData(data);
            }
        }
        // false here, so the only notifyDataSetChanged comes from the check below.
        setEnd(isEnd, false);

        if (isNeedNotifyDataSetChange) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the loading-more footer while more data remains and removes it at the end. Because the
     * scroll callback loads only when that footer is fully visible, removing it also stops paging.
     * It does not change the isEnd field.
     */
    public void setEnd(boolean isEnd, boolean isNeedNotifyDataSetChange) {
        if (!isEnd) {
            this.adapter.changeFooterData(HorizontalLoadingMoreViewHolder.class);
        } else {
            this.adapter.removeFooterData();
        }
        if (isNeedNotifyDataSetChange) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The owner must call this after each load completes. Otherwise isLoadingMore stays true and
     * no further page is ever requested.
     */
    public void loadFinish() {
        this.isLoadingMore = false;
    }
}
