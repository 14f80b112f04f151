/*
 * Hosts a vertical list that loads pages on demand. onCreateView builds the RecyclerView, its
 * layout manager and a WaterfallListFragmentAdapter in code, and a scroll listener asks the
 * DataProvider for more once the footer scrolls into view. Results come back through
 * innerReceiveData, which swaps the footer for one that shows whether more data follows, nothing
 * was found or the end was reached. The list keeps headerCount headers at the top and one footer,
 * whose holder class marks the list state. initData may be called before the view exists; the
 * request is then recorded and replayed at the end of onCreateView.
 */
package com.beltetor.solo.view.base.fragment.waterfall;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.dto.RecyclerViewEmptyHeader;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.recyclerview.RecyclerViewWithContextMenu;
import com.beltetor.solo.selfwidget.recyclerview.TuoLinearLayoutManager;
import com.beltetor.solo.view.base.TuoFragment;

import java.util.ArrayList;

/**
 * 基于RecyclerView实现的瀑布流Fragment
 */
public class RecyclerViewFragment extends TuoFragment {

    /**
     * 头的count
     */
    protected int headerCount;

    /**
     * RecyclerView
     */
    protected RecyclerViewWithContextMenu recyclerView;

    /**
     * 瀑布流适配器
     */
    protected WaterfallListFragmentAdapter adapter;

    /**
     * 垂直布局管理器
     */
    protected LinearLayoutManager layoutManager;

    /**
     * 回调
     */
    private ObservableScrollViewCallbacks observableScrollViewCallbacks;

    /**
     * 设置外部的滚动回调，由recyclerview的滚动监听转发
     */
    public void setObservableScrollViewCallbacks(ObservableScrollViewCallbacks callbacks) {
        observableScrollViewCallbacks = callbacks;
    }


    /**
     * 是否正在加载更多中
     */
    protected boolean isLoadingMore = false;
    /**
     * Copied into the adapter in onCreateView; setShowAllLoadedFooter updates both when the
     * adapter already exists.
     */
    protected boolean isShowAllLoadedFooter = true;
    //是否已经没有更多数据
    protected boolean isEnd = false;

    /**
     * 是否需要在onCreateView之后初始化数据
     */
    private boolean needInitDataAfterCreateView;
    /**
     * 获取init数据需要的时延
     */
    private long initDataDelayMills;

    /**
     * 数据提供器
     */
    protected DataProvider dataProvider;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        recyclerView = new RecyclerViewWithContextMenu(getActivity());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The view is built in code, not from a layout, so this fixed id is what lets the
        // framework save and restore its state.
        recyclerView.setId(R.id.waterfallRecyclerId);
        // With no item animator, footer swaps made through notifyItemChanged redraw in place
        // without a cross-fade.
        recyclerView.setItemAnimator(null);
        recyclerView.setHasFixedSize(true);

        layoutManager = new TuoLinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setScrollViewCallbacks(new ObservableScrollViewCallbacks() {
            @Override
            public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
                //得到当前正在显示的最后一个的position
                if (!isLoadingMore) {
                    // Starts at -1, the same value as RecyclerView.NO_POSITION, so the check below
                    // skips load-more when no position is found. While a page is loading, this
                    // whole block is skipped, and that includes forwarding to the external
                    // callbacks.
                    int lastVisibleItemPosition = -1;
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                        lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                        StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                        // This returns one position per span and the largest is kept; for example,
                        // spans at 7 and 9 give 9.
                        int[] lastPositions = staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(null);
                        for (int i : lastPositions) {
                            if (i > lastVisibleItemPosition) {
                                lastVisibleItemPosition = i;
                            }
                        }
                    }
                    // 判断lastVisibleItemPosition是否是footer，不是则不触发加载更多(容错)
                    if (lastVisibleItemPosition != RecyclerView.NO_POSITION && !isLoadingMore && (adapter.getItemViewClassType(lastVisibleItemPosition) == LoadingMoreFooterViewHolder.class || adapter.getItemViewClassType(lastVisibleItemPosition) == ErrorFooterViewHolder.class) && !isEnd) {
                        // Load-more fires only when the last visible item is a loading-more or
                        // error footer and isEnd is false, so scrolling to an error footer retries
                        // the page. The flag is set before the provider is called, so later scroll
                        // events do not request the same page twice.
                        isLoadingMore = true;
                        changeFooter(LoadingMoreFooterViewHolder.class);
                        dataProvider.loadMoreDataProvider();
                    }
                    // External callbacks receive onScrollChanged only while no page is loading;
                    // the down and up events below are always forwarded.
                    if (observableScrollViewCallbacks != null) {
                        observableScrollViewCallbacks.onScrollChanged(scrollY, firstScroll, dragging);
                    }
                }
            }

            @Override
            public void onDownMotionEvent() {
                if (observableScrollViewCallbacks != null) {
                    observableScrollViewCallbacks.onDownMotionEvent();
                }
            }

            @Override
            public void onUpOrCancelMotionEvent(ScrollState scrollState) {
                if (observableScrollViewCallbacks != null) {
                    observableScrollViewCallbacks.onUpOrCancelMotionEvent(scrollState);
                }
            }
        });

        adapter = new WaterfallListFragmentAdapter(getActivity());
        // Applies any value that setShowAllLoadedFooter stored before the adapter existed.
        adapter.setShowAllLoadedFooter(isShowAllLoadedFooter);
        recyclerView.setAdapter(adapter);
        adapter.setRecyclerView(recyclerView);

        // Registers the list so that long presses open this fragment's context menu.
        registerForContextMenu(recyclerView);

        //View创建前已请求过initData，此时补做初始化
        if (needInitDataAfterCreateView) {
            // The recycler view now exists, so this call takes the else branch. The stored flag
            // and delay are reset afterwards, so the replay happens only once.
            initData(initDataDelayMills, false);
            needInitDataAfterCreateView = false;
            initDataDelayMills = 0;
        }
        return recyclerView;
    }

    /**
     * 初始化数据，View尚未创建时记录请求，待onCreateView之后再执行
     * @param initDataDelayMills 时延
     * @param manuallyTrigger true认为是手动强刷
     */
    public void initData(long initDataDelayMills, boolean manuallyTrigger) {
        // Before onCreateView only the latest request is kept: a second call overwrites the stored
        // delay. manuallyTrigger is not stored, so the replay always passes false.
        if (recyclerView == null) {
            //View尚未创建，待onCreateView之后再初始化
            needInitDataAfterCreateView = true;
            this.initDataDelayMills = initDataDelayMills;
        } else {
            //如果是初始化状态，修改footer的显示（初始化中）
            if (adapter.getItemCount() == adapter.getHeaderCount()) {
                // Equal counts mean the adapter holds nothing beyond its headers, so the
                // initial-loading footer is shown. For example, 1 header and 1 item qualify.
                // Otherwise the current footer is left as it is.
                changeFooter(InitLoadingFooterViewHolder.class);
            }
            // Without a provider the footer change still happens, but no data is requested.
            if (dataProvider != null) {
                dataProvider.initDataProvider(manuallyTrigger);
            }
        }
    }

    public void initData() {
        initData(0, false);
    }

    public void setShowAllLoadedFooter(boolean showAllLoadedFooter) {
        isShowAllLoadedFooter = showAllLoadedFooter;
        if (adapter != null) {
            adapter.setShowAllLoadedFooter(showAllLoadedFooter);
        }
    }

    /**
     * Needs the adapter, so call it only after onCreateView. The fragment and the adapter each
     * track the count, and the new header goes in at position 0, ahead of any earlier headers.
     */
    public void addEmptyHeader(int height) {
        headerCount++;
        adapter.setHeaderCount(headerCount);
        adapter.insertData(new WaterfallViewDataObject(EmptyHeaderViewHolder.class, new RecyclerViewEmptyHeader(height)), 0);
    }

    /**
     * 使用notifyItemRangeChanged只刷新header以下的所有View，header不刷新
     */
    public void notifyDataSetChangedWithoutHeader() {
        // For example, with 2 headers and 12 items, positions 2 to 11 are refreshed: 10 items,
        // footer included.
        adapter.notifyItemRangeChanged(headerCount, adapter.getItemCount() - headerCount);
    }

    /**
     * 核心数据接收方法
     *
     * @param result                    从服务端获取的结果集合
     * @param needClearData             true代表在方法中清理数据集，false代表在方法中不清理数据集合
     * @param isEnd                     true代表没有更多数据了，false代表还可以加载更多
     * @param isNeedNotifyDataSetChange false代表不在方法内做通知刷新
     */
    public void innerReceiveData(ArrayList<WaterfallViewDataObject> result, boolean needClearData, boolean isEnd, boolean isNeedNotifyDataSetChange) {
        // The changes are made while holding the adapter's lock, and the notification comes after
        // the lock is released.
        synchronized (adapter) {
            if (needClearData) {
                adapter.clearData(headerCount);
            }
            // The footer is taken out before appending so new items land in front of it; setEnd
            // then puts the matching footer back.
            adapter.removeFooterData();
            if (ListUtils.isNotEmpty(result)) {
                adapter.addData(result);
            }
            // Passing false leaves notification to the single call below. The isEnd argument only
            // picks the footer; the isEnd field is not updated here.
            setEnd(isEnd, false);
        }
        if (isNeedNotifyDataSetChange) {
            adapter.notifyDataSetChanged();
        }
        // After a refresh on a list with headers, the list scrolls back to the top.
        if (needClearData && headerCount > 0){
            recyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * 设置是否到底
     */
    public void setEnd(boolean isEnd, boolean isNeedNotifyDataSetChange) {
        // Worked case: with 1 header, the footer just removed and no rows added, the count is 1,
        // so the empty footer is chosen. With rows present, the all-loaded footer is chosen
        // instead; when isEnd is false, the loading-more footer stays.
        Class footerType = LoadingMoreFooterViewHolder.class;
        if (isEnd) {
            if (adapter.getItemCount() == headerCount) {
                footerType = EmptyFooterViewHolder.class;
            } else {
                footerType = AllLoadedFooterViewHolder.class;
            }
        }
        adapter.changeFooterData(footerType);
        if (isNeedNotifyDataSetChange) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 显示错误的footer
     */
    public void showErrorFooter() {
        // The full-page error is used when the list is empty, holds only the empty footer, or
        // already shows the error page. Otherwise the error footer goes at the end, where
        // scrolling to it retries load-more.
        if (adapter.getItemCount() == 0 || (adapter.getItemCount() == 1 && adapter.getItemViewClassType(0) == EmptyFooterViewHolder.class) || adapter.getItemViewClassType(0) == ErrorPageViewHolder.class){
            changeFooter(ErrorPageViewHolder.class);
        }else{
            changeFooter(ErrorFooterViewHolder.class);
        }
    }

    public void setLoadingMore(boolean isLoadingMore){
        // Until this is set back to false, the scroll listener neither requests pages nor forwards
        // onScrollChanged.
        this.isLoadingMore = isLoadingMore;
    }


    /**
     * 当recycler顶部对齐屏幕顶部的时候，才能通知在app层的界面的SwipeRefreshLayout出现下拉刷新样式
     */
    public boolean canShowRefreshHeader() {
        // True only when item 0 is fully visible and its top is not above the padding, that is,
        // when the list sits at its very top.
        return recyclerView.getChildCount() > 0
                && layoutManager.findFirstCompletelyVisibleItemPosition() == 0
                && recyclerView.getChildAt(0).getTop() >= recyclerView.getPaddingTop();
    }

    public void setDataProvider(DataProvider dataProvider) {
        this.dataProvider = dataProvider;
    }

    public DataProvider getDataProvider(){
        return this.dataProvider;
    }

    /**
     * 修改footer的类型，并刷新footer
     *
     * @param type footer的类型
     */
    public void changeFooter(Class type) {
        adapter.changeFooterData(type);
        // Redraws only the last position, so the footer must be the last item.
        adapter.notifyItemChanged(adapter.getItemCount() - 1);
    }

    /**
     * 自定义empty footer
     *
     * @param imageResourceId 图片资源id
     * @param text0           第一行文字
     * @param text1           第二行文字
     */
    public void customEmptyFooter(int imageResourceId, String text0, String text1) {
        adapter.customEmptyFooter(imageResourceId, text0, text1);
    }

    public void customEmptyFooter(View view) {
        adapter.customEmptyFooter(view);
    }

    public WaterfallListFragmentAdapter getAdapter() {
        return adapter;
    }

    public RecyclerViewWithContextMenu getRecyclerView() {
        return recyclerView;
    }

    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void clearData() {
        if (adapter != null) {
            // Does nothing before onCreateView has created the adapter.
            adapter.clearDataKeepHeader();
        }
    }
}
